/*
 * Provides the main screen with the signed-in user and the daily IT and HR messages, reading both
 * from PreferencesManager. setupUser publishes the stored user only when the auth session holds an
 * email-verified account. getDailyMessages copies the two cached messages into LiveData.
 */
package com.miretra.mobilesupportcenter.userinterface.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralnovel.efsmobileapp.view.splash.SplashViewModel
import com.google.firebase.auth.FirebaseAuth
import com.miretra.mobilesupportcenter.scaffold.managers.PreferencesManager
import com.miretra.mobilesupportcenter.scaffold.rest.api.MobileRepository
import com.miretra.mobilesupportcenter.scaffold.rest.model.LoggedInUser
import com.miretra.mobilesupportcenter.userinterface.base.BaseViewModel

class MainViewModel(
    preferencesManager: PreferencesManager,
    val mobileRepository: MobileRepository
) : BaseViewModel(preferencesManager) {
    val loggedInUser: MutableLiveData<LoggedInUser> = MutableLiveData()
    /**
     * A read-only view of the same LiveData object, for observers.
     */
    val authenticatedUser: LiveData<LoggedInUser> = loggedInUser

    val dailyITMessage = MutableLiveData<String>()
    val dailyHRMessage = MutableLiveData<String>()

    fun setupUser(auth: FirebaseAuth) {
        val currentUser = auth.currentUser
        if (currentUser != null && currentUser.isEmailVerified) {
            // With no current user or an unverified email, the LiveData keeps its previous value.
            loggedInUser.value = preferencesManager.getLoggedInUser()
        }
    }

    fun getDailyMessages() {
        val hrMessage = preferencesManager.getStringPreference(SplashViewModel.DAILY_HR_MESSAGE)
        // postValue lets this run off the main thread, so observers get the value later, not on
        // return.
        dailyHRMessage.postValue(hrMessage)
        val itMessage = preferencesManager.getStringPreference(SplashViewModel.DAILY_IT_MESSAGE)
        dailyITMessage.postValue(itMessage)
    }

    fun getConnectedCustomersWithTeam() {
        preferencesManager.getIntPreference("chat_team_id")
    }
}
