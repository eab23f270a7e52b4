package com.miretra.mobilesupportcenter.userinterface.register

import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.miretra.mobilesupportcenter.AppTest
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.scaffold.managers.PreferencesManager
import com.miretra.mobilesupportcenter.userinterface.main.MainActivity
import com.miretra.mobilesupportcenter.userinterface.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class RegisterActivityTest : AppTest() {

    private lateinit var activity: RegisterActivity

    /**
     * setup() takes the activity through create, start and resume. A null intent lets Robolectric
     * supply a default one, while a passed intent carries extras such as the unverified-email
     * flag.
     */
    private fun launch(intent: Intent? = null) {
        activity = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
    }

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)
    private fun view(id: Int) = activity.findViewById<TextView>(id)
    private fun destination() = activity.findNavController(R.id.registration_nav_host_fragment).currentDestination?.id

    /**
     * Fills every field the form checks with valid fixed values; repeat defaults to password, so
     * only a test that passes a different repeat gets a mismatch.
     */
    private fun fill(email: String, password: String, repeat: String = password) {
        type(R.id.phone_text, "+1 555 0100")
        type(R.id.wex_id_text, "W77")
        type(R.id.name_text, "Dana Smith")
        type(R.id.email_text, email)
        type(R.id.password_text, password)
        type(R.id.repeat_password_text, repeat)
    }

    @Test
    fun createsAccountSavesProfileAndOpensValidation() {
        launch()
        // The dropdown adapters are set after launch, so reading them before this wait could meet
        // a null adapter.
        waitFor { activity.findViewById<AutoCompleteTextView>(R.id.locale).adapter != null }
        val locales = activity.findViewById<AutoCompleteTextView>(R.id.locale).adapter
        assertEquals(listOf("United States", "United Kingdom", "Canada", "Brazil"), (0 until locales.count).map { locales.getItem(it) })
        assertEquals(4, activity.findViewById<AutoCompleteTextView>(R.id.line_of_business).adapter.count)

        (view(R.id.locale) as AutoCompleteTextView).setText("Canada", false)
        (view(R.id.line_of_business) as AutoCompleteTextView).setText("Benefits Express", false)
        val email = newEmail()
        fill(email, "abcDEF12")
        val create = activity.findViewById<Button>(R.id.next_button)
        // "abcDEF12" mixes lowercase, uppercase and digits (three classes), and every other field
        // is valid, so Create must already be enabled.
        assertTrue(create.isEnabled)
        create.performClick()
        waitFor { destination() == R.id.accountValidationFragment }

        val uid = auth.currentUser!!.uid
        assertEquals(email, auth.currentUser!!.email)
        assertEquals(email, prefs.getStringPreference(PreferencesManager.EMAIL))
        assertEquals("Benefits Express", prefs.getStringPreference(PreferencesManager.LINE_OF_BUSINESS))
        assertEquals("Canada", prefs.getWexLocale().name)
        var users: Task<QuerySnapshot>? = null
        FirebaseFirestore.getInstance().collection("users").get().also { users = it }
        waitFor { users!!.isComplete }
        // The user document is keyed by the auth uid; first() throws NoSuchElementException when
        // no document has that id.
        val saved = users!!.result.first { it.id == uid }
        assertEquals("Dana Smith", saved.get("fullName"))
        assertEquals(2L, saved.get("localeId"))
        assertTrue(view(R.id.email_validation_text).text.contains(email))
        // the verification mail went out: opening its link verifies the address
        assertTrue(FirebaseAuth.openVerificationLink(email))
    }

    @Test
    fun createNeedsThreeCharacterClassesAMatchingRepeatAndTheCompanyDomain() {
        launch()
        waitFor { activity.findViewById<AutoCompleteTextView>(R.id.locale).adapter != null }
        val create = activity.findViewById<Button>(R.id.next_button)
        // "abcdefgh" has one character class, lowercase, so Create stays disabled; the next
        // password, "abcdef12", adds digits for two, which is still too few.
        fill("someone@gmail.com", "abcdefgh")
        assertFalse(create.isEnabled)
        type(R.id.password_text, "abcdef12")
        type(R.id.repeat_password_text, "abcdef12")
        assertFalse(create.isEnabled)
        // Three classes now, but the repeat field still holds "abcdef12", so the mismatch alone
        // keeps Create disabled.
        type(R.id.password_text, "abcdef1!")
        assertFalse(create.isEnabled)
        type(R.id.repeat_password_text, "abcdef1!")
        assertTrue(create.isEnabled)
        // the phone, typed last, rechecks Create on its own
        type(R.id.phone_text, "")
        assertFalse(create.isEnabled)
        type(R.id.phone_text, "+1 555 0100")
        assertTrue(create.isEnabled)

        create.performClick()
        // The gmail address passed every enabling check, so it is refused only on submit: an error
        // dialog shows, no user is signed in and the form stays on the registration destination.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("There was a problem", ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text)
        assertNull(auth.currentUser)
        assertEquals(R.id.registrationFragment, destination())
    }

    @Test
    fun validationPageCompletesOnlyOnceTheEmailIsVerified() {
        val email = newEmail()
        auth.createUserWithEmailAndPassword(email, "Passw0rd!")
        auth.currentUser!!.sendEmailVerification()
        // The account exists and a verification mail is recorded before launch; the flag makes the
        // activity open straight on the validation page.
        launch(Intent(app, RegisterActivity::class.java).putExtra(SplashActivity.HAS_UNVERIFIED_EMAIL, true))
        waitFor { destination() == R.id.accountValidationFragment }
        assertTrue(view(R.id.email_validation_text).text.contains(email))

        view(R.id.complete_verification_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.needs_email_verification), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        view(R.id.resend_verification_button).performClick()
        // Waits for this exact text because the earlier toast is still the latest one, so a
        // non-null check would pass at once.
        waitFor { ShadowToast.getTextOfLatestToast() == "Check your email" }

        // This only marks the account verified because sendEmailVerification was called above; its
        // Boolean result is not checked here.
        FirebaseAuth.openVerificationLink(email)
        view(R.id.complete_verification_button).performClick()
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
