/*
 * Holds profile state and one-shot events, backed by the preferences manager from BaseViewModel.
 * getUser copies the stored user into loggedInUser. saveUserProfile builds a user from form input
 * plus the stored UID and email, writes every field back and emits userSaved. Log out clears
 * preferences and the Firebase session before posting logOutEvent; the other actions only post
 * events for observers.
 */
package com.miretra.mobilesupportcenter.userinterface.main.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.miretra.mobilesupportcenter.scaffold.managers.PreferencesManager
import com.miretra.mobilesupportcenter.scaffold.rest.FeedbackRequest
import com.miretra.mobilesupportcenter.scaffold.rest.api.MobileRepository
import com.miretra.mobilesupportcenter.scaffold.rest.model.LoggedInUser
import com.miretra.mobilesupportcenter.scaffold.rest.model.WexLocale
import com.miretra.mobilesupportcenter.userinterface.base.BaseViewModel
import com.miretra.mobilesupportcenter.utilities.events.SingleLiveEvent

class ProfileViewModel(
    preferencesManager: PreferencesManager,
    val mobileRepository: MobileRepository
) : BaseViewModel(preferencesManager) {

    val loggedInUser : MutableLiveData<LoggedInUser> = MutableLiveData()
    /**
     * A read-only view of loggedInUser, so both always report the same value.
     */
    val authenticatedUser: LiveData<LoggedInUser> = loggedInUser
    val logOutEvent = SingleLiveEvent<Boolean>()
    val deleteEvent = SingleLiveEvent<Boolean>()
    val userSaved = SingleLiveEvent<LoggedInUser>()
    val userPersisted = SingleLiveEvent<Boolean>()
    /**
     * saveUserProfile indexes this list with localeSelection; while it is unset, a default
     * WexLocale is used.
     */
    val wexLocales = MutableLiveData<List<WexLocale>>()
    /**
     * lobSelection indexes this array, so it must be 0 to 3; for example, 1 picks the second
     * entry, and 4 throws ArrayIndexOutOfBoundsException.
     */
    val linesOfBusiness = arrayOf(
        "WEX Inc.",
        "WEX Health",
        "Benefits Express",
        "WEX Travel"
    )
    val navigateTo = SingleLiveEvent<String>()

    val feedbackEvent = SingleLiveEvent<FeedbackRequest>()

    fun getUser() {
        //check if preferences manager has a user
        loggedInUser.value = preferencesManager.getLoggedInUser()
    }


    /**
     * Stored data and the Firebase session are both cleared before observers hear of the log out.
     */
    fun logOutUser(auth: FirebaseAuth) {
        //kill off the preferences
        preferencesManager.logOut()
        //kill off the firebase user
        auth.signOut()

        //update the LiveEvent
        logOutEvent.postValue(true)
    }


    fun deleteUser() {
        // true means deletion was requested, and cancelDelete posts false. postValue lets either
        // be called from any thread.
        deleteEvent.postValue(true)
    }

    fun cancelDelete() {
        deleteEvent.postValue(false)
    }

    /**
     * userSaved is set with setValue, not postValue, so this must run on the main thread.
     */
    fun saveUserProfile(
        name: String,
        phone: String,
        wexId: String,
        localeSelection: Int,
        lobSelection: Int
    ) {
        // UID and EMAIL must already be stored, or !! throws. A locale index outside a loaded list
        // throws IndexOutOfBoundsException.
        val user = LoggedInUser(
            uid = preferencesManager.getStringPreference("UID")!!,
            name = name,
            email = preferencesManager.getStringPreference("EMAIL")!!,
            phone = phone,
            lineOfBusiness = linesOfBusiness[lobSelection],
            locale = wexLocales.value?.get(localeSelection) ?: WexLocale(),
            wexId = wexId
        )
        // Persist this data in the shared prefs
        preferencesManager.setStringPreference("UID", user.uid)
        // UID and EMAIL are rewritten with the values just read, so only the form fields and
        // locale actually change.
        preferencesManager.setStringPreference("USER_NAME", user.name)
        preferencesManager.setStringPreference("LINE_OF_BUSINESS", user.lineOfBusiness)
        preferencesManager.setStringPreference("PHONE_NUMBER", user.phone)
        preferencesManager.setStringPreference("EMAIL", user.email)
        preferencesManager.setStringPreference("WEXID", user.wexId)
        preferencesManager.setWexLocale(user.locale)


        // Broadcast out that the user has been updated
        userSaved.setValue(user)
    }

    fun submitFeedback(feedbackType : Int, feedback : String){
        // username uses !!, so getUser must already have loaded a user that has an email.
        val request = FeedbackRequest(
            feedbackType = feedbackType,
            feedback = feedback,
            username = loggedInUser.value?.email!!
        )
        feedbackEvent.postValue(request)
    }

    fun navigate(target : String){
        // The target is a plain route string; for example, the fragment sends "submit_feedback".
        navigateTo.postValue(target)
    }
}
