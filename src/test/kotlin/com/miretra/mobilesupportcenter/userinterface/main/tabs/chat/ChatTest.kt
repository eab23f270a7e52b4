package com.miretra.mobilesupportcenter.userinterface.main.tabs.chat

import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.miretra.mobilesupportcenter.AppTest
import com.miretra.mobilesupportcenter.R
import com.miretra.mobilesupportcenter.scaffold.managers.ChatService
import com.miretra.mobilesupportcenter.scaffold.rest.api.ApiResult
import com.miretra.mobilesupportcenter.scaffold.rest.api.MobileRepository
import com.miretra.mobilesupportcenter.scaffold.rest.model.LoggedInUser
import com.miretra.mobilesupportcenter.scaffold.rest.model.request.GenerateSessionKey
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ChatEvent
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ConnectedClients
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ConnectedSupportCustomer
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.PerformedBy
import com.miretra.mobilesupportcenter.userinterface.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

class ChatTest : AppTest() {

    private val incoming = R.layout.itemview_chat_incoming_event
    private val outgoing = R.layout.itemview_chat_outgoing_event

    private fun openChat(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.chat_with_it_button).performClick()
        waitFor { destination(activity) == R.id.chatFragment }
        return activity
    }

    private fun destination(activity: MainActivity) =
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination?.id

    /** The user's live session on the server, found as the app finds it. */
    private fun liveCustomer(user: LoggedInUser) = runBlocking {
        (GlobalContext.get().get<MobileRepository>().getConnectedClients() as ApiResult.Success).value.body()!!
    }.connectedSupportCustomers.singleOrNull { it.hostname == "${user.email}|${user.phone}" }

    private fun representative(action: String, lsid: String, message: String = "") {
        val connection = URL("${server.baseUrl}rep/$action?lsid=$lsid&message=${URLEncoder.encode(message, "UTF-8")}")
            .openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Basic ${server.basicAuthToken}")
        assertEquals(200, connection.responseCode)
    }

    /** The shown rows as (layout, text). */
    private fun rows(activity: MainActivity): List<Pair<Int, String>> {
        val list = activity.findViewById<RecyclerView>(R.id.chat_list_view)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            list.getChildViewHolder(it).itemViewType to it.findViewById<TextView>(R.id.text_content).text.toString()
        }
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun title(dialog: AlertDialog?) =
        dialog?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.alertTitle)?.text?.toString()

    @Test
    fun chatWithItOpensSessionExchangesMessagesAndLeaves() {
        val user = signedInUser()
        val activity = openChat()
        val lsid = liveCustomer(user)!!.also { assertEquals("Dana Smith | WEX Health", it.name) }.lsid

        val input = activity.findViewById<EditText>(R.id.chat_text_input)
        val send = activity.findViewById<View>(R.id.send_message_button)
        input.setText("My laptop will not boot")
        send.performClick()
        val sent = outgoing to "My laptop will not boot"
        waitFor { rows(activity) == listOf(sent) }

        // the reply waits for the 5 s poll; an empty message is not sent, so it does not refresh the list
        representative("say", lsid, "Hold the power button")
        input.setText("")
        send.performClick()
        val settled = System.currentTimeMillis() + 1_000
        waitFor { System.currentTimeMillis() > settled }
        assertEquals(listOf(sent), rows(activity))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor { rows(activity) == listOf(sent, incoming to "Hold the power button") }
        assertEquals(ChatService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertEquals("Leave session?", title(dialog()))
        dialog()!!.getButton(BUTTON_POSITIVE).performClick()
        waitFor { title(dialog()) == "Session ended" }
        assertNull(liveCustomer(user))
        dialog()!!.getButton(BUTTON_POSITIVE).performClick()
        waitFor { destination(activity) == R.id.joinStartChatFragment }
    }

    @Test
    fun sessionEndedByTheRepresentativeShowsSessionEnded() {
        val user = signedInUser()
        openChat()
        representative("end", liveCustomer(user)!!.lsid)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor { title(dialog()) == "Session ended" }
    }

    @Test
    fun refusedVirtualCustomerShowsTheError() {
        signedInUser()
        val viewModel = openChat().getViewModel<ChatViewModel>()
        viewModel.currentShortKey = "unknown"
        viewModel.createVirtualCustomer()
        waitFor { title(dialog()) == "There was a problem" }
        assertEquals("Error creating virtual Customer", dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun createdCustomerNotListedForTheUserShowsTheErrorInsteadOfAnother() {
        val user = signedInUser()
        val viewModel = Robolectric.buildActivity(MainActivity::class.java).setup().get().getViewModel<ChatViewModel>()
        viewModel.currentShortKey = runBlocking {
            (GlobalContext.get().get<MobileRepository>().generateSessionKey(GenerateSessionKey("team:7")) as ApiResult.Success).value.body()!!.shortKey
        }
        viewModel.thisHostIdentifier = "kiosk-7" // the server lists the customer under another host than the user's
        viewModel.createVirtualCustomer()
        waitFor { title(dialog()) == "There was a problem" }
        assertEquals("Error finding the chat session", dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(liveCustomer(user))
    }

    @Test
    fun existingSessionIsTheFirstCustomerWithTheUsersEmailAndPhone() {
        val viewModel = GlobalContext.get().get<ChatViewModel>()
        val clients = ConnectedClients(connectedSupportCustomers = listOf(
            ConnectedSupportCustomer(hostname = "a@corp.example|+1 999", lsid = "other phone"),
            ConnectedSupportCustomer(hostname = "a@corp.example|+1 555", lsid = "first"),
            ConnectedSupportCustomer(hostname = "a@corp.example|+1 555", lsid = "second")))
        assertEquals("first", viewModel.getExistingSession(clients, "a@corp.example|+1 555")?.lsid)
        assertNull(viewModel.getExistingSession(clients, "b@corp.example|+1 555"))
        assertNull(viewModel.getExistingSession(null, "a@corp.example|+1 555"))
    }

    @Test
    fun chatScreenShowsOnlyChatEventsEachAsItsRowKind() {
        signedInUser()
        val activity = openChat()
        fun event(type: String, by: String?, to: String?, body: String?) =
            ChatEvent(type = type, performedBy = by?.let { PerformedBy("representative", it) }, destination = to, body = body)
        val message = ChatViewModel.CHAT_MESSAGE
        (activity.getViewModel<ChatViewModel>().chatSessionData as MutableLiveData).value = listOf(
            event(ChatViewModel.MEMBER_ADDED, "Dana Smith | WEX Health", null, null),
            event(message, "Remote Support", "Everyone", "Hello"),
            event(message, "Dana Smith | WEX Health", "Everyone", "Hi"),
            event(message, "Remote Support", "Representatives", "internal note"),
            event(message, "Remote Support", "All Customers", "Outage at 5"),
            event(message, "Remote Support", "Everyone", null),
            event("Session End", "Remote Support", null, null))
        val adapter = activity.findViewById<RecyclerView>(R.id.chat_list_view).adapter!!
        assertEquals(listOf(incoming, outgoing, R.layout.itemview_chat_system_event, R.layout.itemview_chat_session_ended_event),
            (0 until adapter.itemCount).map(adapter::getItemViewType))
    }
}
