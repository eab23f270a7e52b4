package com.miretra.mobilesupportcenter.userinterface.main.profile

import android.app.Activity
import android.content.DialogInterface
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import com.google.firebase.firestore.FirebaseFirestore
import com.miretra.mobilesupportcenter.AppTest
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.scaffold.rest.model.LoggedInUser
import com.miretra.mobilesupportcenter.scaffold.rest.model.WexLocale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ProfileActivityTest : AppTest() {

    private lateinit var activity: ProfileActivity

    private fun launch(): LoggedInUser = signedInUser().also {
        activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
    }

    private fun <V : TextView> view(id: Int): V = checkNotNull(activity.findViewById(id))
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun type(id: Int, value: String) = view<EditText>(id).setText(value)
    private fun click(id: Int) = view<Button>(id).performClick()
    private fun menu(id: Int) = activity.onOptionsItemSelected(RoboMenuItem(id))
    private fun page() = activity.binding.profileNavHostFragment.findNavController().currentDestination?.id

    private fun openEditor() {
        menu(R.id.edit_item)
        waitFor { activity.findViewById<AutoCompleteTextView>(R.id.locale)?.adapter?.count == 4 }
    }

    private fun documents(collection: String): Map<String, Map<String, Any>> {
        var docs: Map<String, Map<String, Any>>? = null
        FirebaseFirestore.getInstance().collection(collection).get()
            .addOnSuccessListener { snap -> docs = snap.associate { it.id to it.data } }
        waitFor { docs != null }
        return docs!!
    }

    private fun assertLoggedOut() {
        assertTrue(activity.isFinishing)
        assertEquals("", prefs.getLoggedInUser().uid)
        assertEquals("", prefs.getLoggedInUser().email)
        assertNull(auth.currentUser)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("doLogout", false))
    }

    // job 8
    @Test
    fun showsProfileAndLogsOut() {
        val user = launch()
        assertEquals("Dana Smith", text(R.id.user_name_header))
        assertEquals(user.email, text(R.id.user_email))
        assertEquals("Phone: +1 555 0100", text(R.id.user_phone))
        assertEquals("WEX ID: W123", text(R.id.user_wexid))
        assertEquals("Line of business: WEX Health", text(R.id.user_lob))
        assertEquals("Locale: United States", text(R.id.user_locale))
        assertEquals("1.0.0 (8)", text(R.id.version))

        click(R.id.log_out_button)
        waitFor { activity.isFinishing }
        assertLoggedOut()
    }

    @Test
    fun upWhileEditingReturnsToProfileAndCloseFinishesWithoutLogout() {
        launch()
        openEditor()
        assertEquals(R.id.profileEditFragment, page())
        waitFor { activity.binding.profileToolbar.menu.findItem(R.id.cancel_item) != null }
        type(R.id.name_text, "Not Saved")
        menu(android.R.id.home)
        waitFor { page() == R.id.profileFragment }
        assertFalse(activity.isFinishing)
        assertEquals("Dana Smith", prefs.getLoggedInUser().name)

        menu(R.id.close_item)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertFalse(shadowOf(activity).resultIntent?.getBooleanExtra("doLogout", false) ?: false)
        assertNotNull(auth.currentUser)
    }

    // job 9
    @Test
    fun editsAndSavesProfile() {
        val user = launch()
        openEditor()
        val locales = view<AutoCompleteTextView>(R.id.locale).adapter
        assertEquals(listOf("United States", "United Kingdom", "Canada", "Brazil"), List(4) { locales.getItem(it) })
        assertEquals(user.email, text(R.id.email_text))
        assertEquals("Dana Smith", text(R.id.name_text))
        assertEquals("+1 555 0100", text(R.id.phone_text))
        assertEquals("W123", text(R.id.wex_id_text))
        assertEquals("WEX Health", text(R.id.line_of_business))
        assertEquals("United States", text(R.id.locale))
        assertTrue(view<Button>(R.id.save_button).isEnabled)

        type(R.id.phone_text, "+1 555 0199")
        type(R.id.wex_id_text, "W999")
        view<AutoCompleteTextView>(R.id.locale).setText("Canada", false)
        type(R.id.name_text, "Dana Jones")
        click(R.id.save_button)
        waitFor { ShadowToast.getTextOfLatestToast() == "Profile saved" && page() == R.id.profileFragment }

        val canada = WexLocale(2, "Canada", "+1 (555) 010-0300", 3, "+# (###) ###-####")
        assertEquals(LoggedInUser(user.uid, "Dana Jones", user.email, "+1 555 0199", "WEX Health", canada, "W999"),
            prefs.getLoggedInUser())
        assertEquals(mapOf("fullName" to "Dana Jones", "phone" to "+1 555 0199", "lineOfBusiness" to "WEX Health",
            "uid" to user.uid, "email" to user.email, "wexId" to "W999", "localeId" to 2L, "pic" to ""),
            documents("users")[user.uid])
        waitFor { text(R.id.user_name_header) == "Dana Jones" }
    }

    @Test
    fun saveNeedsNameAndPhoneAndAKnownLocale() {
        launch()
        openEditor()
        val save = view<Button>(R.id.save_button)
        type(R.id.name_text, " ")
        assertFalse(save.isEnabled)
        type(R.id.phone_text, "")
        type(R.id.name_text, "Dana")
        assertFalse(save.isEnabled)
        type(R.id.phone_text, "+1 555 0100")
        view<AutoCompleteTextView>(R.id.locale).setText("Atlantis", false)
        type(R.id.name_text, "Dana")
        assertFalse(save.isEnabled)
        view<AutoCompleteTextView>(R.id.locale).setText("Brazil", false)
        type(R.id.name_text, "Dana")
        assertTrue(save.isEnabled)
        // the locale rechecks save on its own
        view<AutoCompleteTextView>(R.id.locale).setText("", false)
        assertFalse(save.isEnabled)
    }

    @Test
    fun noLocalesLeaveTheEditorOpenWithSaveOff() {
        launch()
        val contact = FirebaseFirestore.getInstance().collection("contact")
        val locales = documents("contact")
        locales.keys.forEach { contact.document(it).delete() }
        try {
            menu(R.id.edit_item)
            waitFor { text(R.id.name_text) == "Dana Smith" }
            assertEquals(0, view<AutoCompleteTextView>(R.id.locale).adapter.count)
            assertFalse(view<Button>(R.id.save_button).isEnabled)
        } finally {
            locales.forEach { (id, fields) -> contact.document(id).set(fields) }
        }
    }

    private fun openDeletePage(user: LoggedInUser) {
        FirebaseFirestore.getInstance().collection("users").document(user.uid)
            .set(mapOf("uid" to user.uid, "email" to user.email))
        click(R.id.delete_user_button)
        waitFor { page() == R.id.profileDeleteFragment }
    }

    // job 10
    @Test
    fun deletesAccountWithRightPassword() {
        val user = launch()
        openDeletePage(user)
        val delete = view<Button>(R.id.delete_button)
        assertFalse(delete.isEnabled)
        type(R.id.email_text, user.email)
        assertFalse(delete.isEnabled)
        type(R.id.password_text, "wrong-pass")
        assertTrue(delete.isEnabled)
        delete.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertTrue(user.uid in documents("users"))

        type(R.id.password_text, "Passw0rd!")
        delete.performClick()
        waitFor { activity.isFinishing }
        assertLoggedOut()
        assertFalse(user.uid in documents("users"))
        assertFalse(auth.signInWithEmailAndPassword(user.email, "Passw0rd!").isSuccessful)
    }

    @Test
    fun blankPasswordKeepsDeleteOffAndCancelReturnsToProfile() {
        val user = launch()
        openDeletePage(user)
        type(R.id.email_text, user.email)
        type(R.id.password_text, "   ")
        assertFalse(view<Button>(R.id.delete_button).isEnabled)
        click(R.id.cancel_button)
        waitFor { page() == R.id.profileFragment }
        assertEquals(user.email, text(R.id.user_email))
        assertTrue(auth.signInWithEmailAndPassword(user.email, "Passw0rd!").isSuccessful)
    }

    // job 11
    @Test
    fun sendsFeedbackAndThanks() {
        val user = launch()
        click(R.id.submit_feedback)
        waitFor { page() == R.id.feedbackFragment }
        click(R.id.button2)
        type(R.id.edit_text, "Chat drops after a minute")
        click(R.id.submit_feedback)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Thanks!", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        val sent = documents("UserFeedback").values.single { it["userEmail"] == user.email }
        assertEquals(1L, sent["feedbackType"])
        assertEquals("Chat drops after a minute", sent["feedback"])
        assertEquals("1.0.0 (8)", sent["appVersion"])
        assertEquals("Android", sent["OS"])

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { page() == R.id.profileFragment }
    }
}
