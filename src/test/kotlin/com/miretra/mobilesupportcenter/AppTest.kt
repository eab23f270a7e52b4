/*
 * Base class for Robolectric tests: each test installs a RemoteSupportServer and signs out before
 * running, and stops Koin afterwards. Subclasses poll with waitFor until asynchronous work
 * settles, and use signedInUser to reach the state of a verified, registered user.
 */
package com.miretra.mobilesupportcenter

import android.app.Application
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.miretra.mobilesupportcenter.scaffold.managers.PreferencesManager
import com.miretra.mobilesupportcenter.scaffold.rest.model.LoggedInUser
import com.miretra.mobilesupportcenter.scaffold.rest.model.WexLocale
import com.miretra.mobilesupportcenter.stubs.RemoteSupportServer
import com.miretra.mobilesupportcenter.stubs.StandIns
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Runs the app under Robolectric against the stand-ins, started as the start command starts them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    protected lateinit var server: RemoteSupportServer
    protected val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up from Koin on each access, so it works only between Application start and stopKoin.
     */
    protected val prefs: PreferencesManager get() = GlobalContext.get().get()
    protected val auth: FirebaseAuth get() = FirebaseAuth.getInstance()

    @Before
    fun startStandIns() {
        server = StandIns.install()
        // Each test begins with no signed-in user.
        auth.signOut()
    }

    @After
    fun stopApp() {
        // startKoin fails if Koin is already running, so it must be stopped before the next test's
        // Application.onCreate.
        stopKoin()
    }

    /** Runs the main looper until [done] holds, while background work and the server answer. */
    protected fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Checked after done(), so a condition met just at the deadline still passes;
            // otherwise an IllegalStateException "timed out" ends the test after about 10 s.
            check(System.currentTimeMillis() < end) { "timed out" }
            // The pause gives background threads time; ten seconds allows roughly 500 polls of 20
            // ms.
            Thread.sleep(20)
        }
    }

    /**
     * Eight UUID characters make clashes between tests' addresses unlikely.
     */
    protected fun newEmail() = "user-${UUID.randomUUID().toString().take(8)}@corp.example"

    /** A signed-in account whose email is verified, with the profile that registration stores. */
    protected fun signedInUser(email: String = newEmail()): LoggedInUser {
        auth.createUserWithEmailAndPassword(email, "Passw0rd!")
        auth.currentUser!!.sendEmailVerification()
        FirebaseAuth.openVerificationLink(email)
        // reload refreshes currentUser so it reflects the verification.
        auth.currentUser!!.reload()
        val user = LoggedInUser(auth.currentUser!!.uid, "Dana Smith", email, "+1 555 0100", "WEX Health",
            WexLocale(1, "United States", "+1 (555) 010-0200", 1, "+# (###) ###-####"), "W123")
        prefs.setStringPreference(PreferencesManager.UID, user.uid)
        prefs.setStringPreference(PreferencesManager.USER_NAME, user.name)
        prefs.setStringPreference(PreferencesManager.EMAIL, user.email)
        prefs.setStringPreference(PreferencesManager.PHONE_NUMBER, user.phone)
        prefs.setStringPreference(PreferencesManager.LINE_OF_BUSINESS, user.lineOfBusiness)
        prefs.setStringPreference(PreferencesManager.WEXID, user.wexId)
        prefs.setWexLocale(user.locale)
        // what the splash stores from Remote Config and Firestore
        prefs.setIntPreference("chat_team_id", 7)
        // Lets APIFactory's Basic fallback authenticate against this server before any access
        // token is stored.
        prefs.setStringPreference(PreferencesManager.BASIC_AUTH_TOKEN, server.basicAuthToken)
        return user
    }
}
