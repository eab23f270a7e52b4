/*
 * Robolectric tests of SplashActivity's start-up routing. They check that remote values are copied
 * into preferences, that the onboarding dialog appears on first run, and that the splash chooses
 * between RegisterActivity (with or without the unverified-email flag) and MainActivity according
 * to the signed-in user. They also cover leaving the splash when Remote Config is offline, and
 * blocking on an update dialog when the installed version is too old. Each test waits for either a
 * showing dialog or the activity finishing, then reads the next started intent.
 */
package com.miretra.mobilesupportcenter.userinterface.splash

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.miretra.mobilesupportcenter.AppTest
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.scaffold.managers.PreferencesManager
import com.miretra.mobilesupportcenter.userinterface.main.MainActivity
import com.miretra.mobilesupportcenter.userinterface.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SplashActivityTest : AppTest() {

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun firstRunStoresRemoteValuesShowsOnboardingThenOpensRegister() {
        val splash = launch()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertEquals(7, prefs.getIntPreference("chat_team_id"))
        assertEquals(server.basicAuthToken, prefs.getStringPreference(PreferencesManager.BASIC_AUTH_TOKEN))
        assertEquals(server.basicAuthToken, prefs.getStringPreference("bomgar_basic_auth"))
        assertEquals("!Scheduled maintenance tonight from 22:00", prefs.getStringPreference("daily_it_message"))
        assertEquals("Open enrollment ends Friday", prefs.getStringPreference("daily_hr_message"))

        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.get_started).performClick()
        waitFor { splash.isFinishing }
        assertTrue(prefs.getBooleanPreference("HAS_VISITED_ONBOARDING"))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, next.component!!.className)
        // Defaulting to true makes this fail if the extra is missing, so it proves the extra is
        // present and false; the second test uses the opposite default.
        assertFalse(next.getBooleanExtra(SplashActivity.HAS_UNVERIFIED_EMAIL, true))
    }

    @Test
    fun routesBySignedInUserOnceOnboarded() {
        prefs.setBooleanPreference("HAS_VISITED_ONBOARDING", true)
        val unverifiedEmail = newEmail()
        auth.createUserWithEmailAndPassword(unverifiedEmail, "Passw0rd!")
        var splash = launch()
        waitFor { splash.isFinishing }
        assertNull(ShadowDialog.getLatestDialog())
        var next = shadowOf(splash).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(SplashActivity.HAS_UNVERIFIED_EMAIL, false))

        signedInUser()
        splash = launch()
        waitFor { splash.isFinishing }
        next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun failedRemoteFetchStillLeavesTheSplash() {
        prefs.setBooleanPreference("HAS_VISITED_ONBOARDING", true)
        FirebaseRemoteConfig.getInstance().offline = true
        try {
            val splash = launch()
            waitFor { splash.isFinishing }
            assertEquals(RegisterActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        } finally {
            FirebaseRemoteConfig.getInstance().offline = false
        }
    }

    @Test
    fun appOlderThanRemoteMinimumIsToldToUpdateAndStaysOnSplash() {
        // A version name below the remote minimum makes the splash show its blocking dialog
        // instead of routing anywhere.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9"
        val splash = launch()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Update required", dialog.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        assertFalse(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
