/*
 * Runs the app for inspection rather than checking it. It starts the launcher activity, then
 * repeatedly drains the main looper, describes the front screen and, if another activity was
 * started, builds that one next. A screen is printed only when its text differs from the last one,
 * and the loop ends after 20 unchanged rounds. describe lists the visible, non-blank texts of the
 * activity and of a showing dialog.
 */
import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.miretra.mobilesupportcenter.stubs.StandIns
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start: `mvn -B test -Dtest=AppStart`. Launches the manifest's launcher activity under
 * Robolectric against the stand-ins, lets the app run and prints each screen it reaches until the
 * app waits for input. Not a test of the app.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        StandIns.install()
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        var last = ""
        var quiet = 0
        // With a 100 ms sleep per round, 20 unchanged rounds mean about two seconds, plus idle
        // time, with no change on screen.
        while (quiet < 20) {
            if (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, intent).setup().get()
                intent = null
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            val screen = describe(activity!!)
            if (screen != last) {
                println(screen)
                last = screen
                quiet = 0
            } else {
                quiet++
            }
            // Read from the application shadow, so a start by any activity counts; null leaves the
            // current activity in place.
            intent = shadowOf(app).nextStartedActivity
        }
    }

    private fun describe(activity: Activity): String {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val screen = StringBuilder("== ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finishing)" else ""}\n")
        texts(activity.window.decorView, screen)
        dialog?.window?.decorView?.let {
            screen.append("-- dialog ${dialog.javaClass.simpleName}\n")
            texts(it, screen)
        }
        return screen.toString()
    }

    private fun texts(view: View, out: StringBuilder) {
        // A hidden view, or one under a hidden parent, is skipped together with all its children.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out.append("  [${view.javaClass.simpleName}] ${view.text}\n")
        if (view is ViewGroup) (0 until view.childCount).forEach { texts(view.getChildAt(it), out) }
    }
}
