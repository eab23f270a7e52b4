package com.miretra.mobilesupportcenter.userinterface.main

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.miretra.mobilesupportcenter.AppTest
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.scaffold.rest.model.LoggedInUser
import com.miretra.mobilesupportcenter.userinterface.main.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

class MainActivityTest : AppTest() {

    private lateinit var user: LoggedInUser
    private lateinit var activity: MainActivity

    @Before
    fun signIn() {
        user = signedInUser()
        prefs.setStringPreference("daily_it_message", "!Outage tonight")
        prefs.setStringPreference("daily_hr_message", "Open enrollment ends Friday")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.locale_title)?.text?.isNotEmpty() == true }
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id)
    private fun showHrTab() {
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.contact_navigation
        waitFor { text(R.id.locale_phone)?.isShown == true }
    }

    @Test
    fun showsTabsDailyMessagesAndOpensTheProfile() {
        assertEquals("IT Service Desk", activity.binding.mainToolbar.title)
        val itMessage = text(R.id.daily_it_message)
        assertEquals(View.VISIBLE, itMessage.visibility)
        assertEquals("Outage tonight", itMessage.text)
        assertEquals(R.drawable.daily_alert_background, shadowOf(itMessage.background).createdFromResId)
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(activity).lastRequestedPermission.requestedPermissions)

        showHrTab()
        assertEquals("HR Service Center", activity.binding.mainToolbar.title)
        val hrMessage = text(R.id.daily_hr_message)
        assertEquals("Open enrollment ends Friday", hrMessage.text)
        assertTrue(shadowOf(hrMessage.background).createdFromResId != R.drawable.daily_alert_background)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_profile))
        assertEquals(ProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun itTabShowsTheLocaleDialsItAndSharesToTheChatApp() {
        assertEquals(user.locale.name, text(R.id.locale_title).text)
        text(R.id.call_it_button).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.fromParts("tel", user.locale.number, null), dial.data)

        text(R.id.finn_button).performClick()
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).nextStartedActivity.action)
        shadowOf(app).checkActivities(true)
        text(R.id.finn_button).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(app.getString(R.string.gchat_required),
            ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text)
    }

    @Test
    fun hrTabShowsContactsDialsAndEmailsWithTheUsersName() {
        showHrTab()
        assertEquals("+1 (555)-010-0100", text(R.id.locale_phone).text)
        assertEquals("hr@support.example", text(R.id.email).text)
        text(R.id.call_hr_button).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+1 (555)-010-0100", dial.data.toString())

        text(R.id.email_hr).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertTrue(mail.data.toString().contains("subject=Mobile Support Request from ${user.name}"))
    }
}
