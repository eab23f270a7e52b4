/*
 * Finds or creates the logged-in user's support chat session, then polls its event history every
 * five seconds and publishes the results through LiveData and one-shot events.
 * getConnectedCustomersWithTeam looks for a connected customer whose hostname is "email|phone". If
 * there is none, it generates a session key for the team, creates a virtual customer with that
 * identifier, and looks once more. The found session's lsid is saved in preferences, where
 * sendChatMessage and terminateSession read it. Polling and teardown share chatListenerHandler,
 * chatRunnable and the sessionEnded flag, which endSession sets.
 */
package com.miretra.mobilesupportcenter.userinterface.main.tabs.chat

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.firebase.firestore.FirebaseFirestore
import com.miretra.mobilesupportcenter.scaffold.managers.PreferencesManager
import com.miretra.mobilesupportcenter.scaffold.rest.api.ApiResult
import com.miretra.mobilesupportcenter.scaffold.rest.api.MobileRepository
import com.miretra.mobilesupportcenter.scaffold.rest.model.LoggedInUser
import com.miretra.mobilesupportcenter.scaffold.rest.model.SessionEndMeta
import com.miretra.mobilesupportcenter.scaffold.rest.model.request.CreateVirtualCustomer
import com.miretra.mobilesupportcenter.scaffold.rest.model.request.GenerateSessionKey
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ChatEvent
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ChatSession
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ConnectedClients
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.ConnectedSupportCustomer
import com.miretra.mobilesupportcenter.scaffold.rest.model.response.Sessions
import com.miretra.mobilesupportcenter.userinterface.base.BaseViewModel
import com.miretra.mobilesupportcenter.utilities.events.SingleLiveEvent

import kotlinx.coroutines.launch

class ChatViewModel(preferencesManager: PreferencesManager, val mobileRepository: MobileRepository): BaseViewModel(preferencesManager) {

    /**
     * One-shot events: handleError carries error text for the UI, and showChatScreen fires once a
     * session for this user is found.
     */
    val handleError = SingleLiveEvent<String>()
    val showChatScreen = SingleLiveEvent<Boolean>()
    val sessionEndedMeta = SingleLiveEvent<SessionEndMeta>()
    /**
     * Holds the latest event list from the server; it is posted as null when the response has no
     * session details and emptied on teardown, and is exposed read-only as chatSessionData.
     */
    private val liveChatEventData = MutableLiveData<List<ChatEvent>>()
    val chatSessionData: LiveData<List<ChatEvent>> = liveChatEventData
    /**
     * True after each successful history fetch, false on teardown.
     */
    val listenForChat = SingleLiveEvent<Boolean>()
    /**
     * Set by generateSessionWithTeamId and read with !! in createVirtualCustomer, so that call
     * needs a successful key generation first.
     */
    var currentShortKey: String? = null
    var currentUser: LoggedInUser? = null
    lateinit var thisHostIdentifier: String

    /**
     * chatRunnable is assigned when an existing session is found and chatListenerHandler on each
     * poll; endSession(true) uses both, so it needs polling to have started at least once.
     */
    lateinit var chatListenerHandler: Handler
    lateinit var chatRunnable: Runnable

    private var db: FirebaseFirestore? = null
    var sessionEnded: Boolean = false

    /**
     * Tells the server to leave the stored session, using an empty lsid when none is stored, then
     * tears down local polling and state.
     */
    fun terminateSession() {
        viewModelScope.launch {
            val lsid = preferencesManager.getStringPreference("current_lsid")
            mobileRepository.leaveSession( lsid?: "")
            endSession(true)
        }
    }

    fun getConnectedCustomersWithTeam(customerCreated: Boolean = false) {
        // Clears the ended flag first so the poll started below is not blocked by an earlier
        // termination.
        endSession(false)

        currentUser = preferencesManager.getLoggedInUser()
        thisHostIdentifier = "${currentUser?.email}|${currentUser?.phone}"

        val teamId = preferencesManager.getIntPreference("chat_team_id")

        viewModelScope.launch {
            val connectedClients = mobileRepository.getConnectedClients()

            if (connectedClients is ApiResult.Success) {
                val connectedClientsBody = connectedClients.value?.body()
                val existingSession = getExistingSession(connectedClientsBody, thisHostIdentifier)

                if (existingSession != null) {
                    preferencesManager.setStringPreference("current_lsid", existingSession.lsid)
                    // The runnable re-enters repeatGetChatEventsHistory, which posts it again,
                    // giving a loop every 5000 ms until sessionEnded becomes true.
                    chatRunnable = Runnable { repeatGetChatEventsHistory(existingSession.lsid) }

                    repeatGetChatEventsHistory(existingSession.lsid)
                    showChatScreen.value = true//chat view toggled if there's an existing session for this user

                } else if (customerCreated) {//the customer just created is not listed, so another would not be either
                    handleError.postValue("Error finding the chat session")
                } else {//creates a session key if this user doesn't have one, then uses it to create the virtual customer
                    generateSessionWithTeamId(teamId)
                }
            } else if (customerCreated) {
                handleError.postValue("Error finding the chat session")
            } else {//if the connected clients can't be fetched, a new session is generated
                generateSessionWithTeamId(teamId)
            }
        }
    }

    /**
     * Schedules the next run 5000 ms ahead before fetching, so a slow or failed fetch does not
     * stop the loop; once sessionEnded is true nothing is posted and the loop stops. A new
     * main-looper Handler is stored on each call, and endSession removes callbacks from the latest
     * one.
     */
    fun repeatGetChatEventsHistory(lsid: String) {
        if (!sessionEnded) {
            chatListenerHandler = Handler(Looper.getMainLooper())
            chatListenerHandler.postDelayed(chatRunnable, 5000)
            getChatEventsHistory(lsid)
        }
    }

    fun getChatEventsHistory(lsid: String) {
        // Sets sessionEnded to false without touching any scheduled callbacks.
        endSession(false)

        viewModelScope.launch {
            val chatEventsHistoryResult = mobileRepository.getChatEventsHistory(lsid)

            if (chatEventsHistoryResult is ApiResult.Success) {
                // Only successful results are read; a failure leaves the last posted list in
                // place.
                val chatEvents = chatEventsHistoryResult.value?.body() as Sessions

                liveChatEventData.postValue(chatEvents.session?.sessionDetails?.events)
                listenForChat.postValue(true)
            }
        }
    }

    fun sendChatMessage(message: String) {
        val lsid = preferencesManager.getStringPreference("current_lsid")

        // The history is fetched again right after sending, so the new message appears without
        // waiting for the next poll.
        viewModelScope.launch {
            mobileRepository.sendChatMessage(lsid?: "", message)

            getChatEventsHistory(lsid?: "")
        }
    }

    fun generateSessionWithTeamId(teamId: Int) {
        viewModelScope.launch {

            // A team id of 7, for example, is sent as "team:7".
            val result = mobileRepository.generateSessionKey(GenerateSessionKey(team = "team:$teamId"))

            if (result is ApiResult.Success) {
                val response = result.value?.body() as ChatSession
                currentShortKey = response.shortKey
                createVirtualCustomer()
            } else {
                handleError.postValue("Error generating session key")
            }
        }
    }

    fun createVirtualCustomer() {
        // Missing fields fall back to UNK, so a null user gives the customer name "UNK | UNK".
        val lineOfBusiness = currentUser?.lineOfBusiness ?: "UNK"
        val userName = currentUser?.name ?: "UNK"
        val customerName = "$userName | $lineOfBusiness"

        viewModelScope.launch {
            val result = mobileRepository.createVirtualCustomer(CreateVirtualCustomer(shortKey = currentShortKey!!, customerName = customerName, externalId = thisHostIdentifier))

            if (result is ApiResult.Success) {
                // Re-runs the whole lookup, which now searches for a customer whose hostname
                // equals thisHostIdentifier. The created customer used that value as externalId;
                // if it is not found, an error is shown instead of creating another one.
                getConnectedCustomersWithTeam(customerCreated = true)
            }
            else{
                handleError.postValue("Error creating virtual Customer")
            }
        }
    }

    /**
     * With true, teardown runs only on the first call after a session started: it stops polling,
     * clears events, sets listenForChat to false and posts the end meta. The flag is stored in
     * every case, so passing false simply lets polling run again.
     */
    fun endSession(ended:Boolean){
        if (ended) {
            if (!sessionEnded) {//only tear down once, when the session was not already ended
                chatListenerHandler.removeCallbacks(chatRunnable)
                liveChatEventData.postValue(emptyList())
                listenForChat.postValue(false)
                sessionEndedMeta.postValue(SessionEndMeta())
            }
        }

        sessionEnded = ended
    }

    override fun onCleared() {
        // Stops the 5-second poll with the view model.
        if (::chatListenerHandler.isInitialized) chatListenerHandler.removeCallbacks(chatRunnable)
    }

    /**
     * Returns the first connected customer whose hostname equals the identifier, or null when the
     * response, its list or a match is missing.
     */
    fun getExistingSession(connectedClients: ConnectedClients?, hostIdentifier: String): ConnectedSupportCustomer? {
        return connectedClients?.connectedSupportCustomers?.firstOrNull { it.hostname ==  hostIdentifier }
    }

    /**
     * Event-type text constants kept on the companion, so they can be read without a view model
     * instance.
     */
    companion object {
        val CHAT_MESSAGE = "Chat Message"
        val MEMBER_DEPARTED = "Conference Member Departed"
        val MEMBER_ADDED = "Conference Member Added"
        val MEMBER_STATE_CHANGE = "Conference Member State Changed"
        val OWNER_CHANGED = "Conference Owner Changed"
    }
}
