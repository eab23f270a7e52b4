/*
 * Runs the splash screen's startup checks and its onboarding flag. checkForUpdate fetches remote
 * config and caches the chat team, auth and daily message values in preferences. It compares the
 * installed major version with a remote minimum and also reads a token document from Firestore.
 * Results reach the screen through one-shot events: needsToUpdate when the app is too old,
 * onPreloadFinished otherwise or when the fetch fails. checkForUpdate must run first, because it
 * initializes the lateinit db and firebaseRemoteConfig.
 */
package com.ralnovel.efsmobileapp.view.splash

import android.content.Context
import android.content.pm.PackageInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.miretra.mobilesupportcenter.scaffold.managers.PreferencesManager
import com.miretra.mobilesupportcenter.scaffold.rest.api.MobileRepository
import com.miretra.mobilesupportcenter.utilities.events.SingleLiveEvent
import kotlinx.coroutines.runBlocking

class SplashViewModel(
    val preferencesManager: PreferencesManager,
    val mobileRepository: MobileRepository
) : ViewModel() {

    val needsToUpdate = SingleLiveEvent<Boolean>()
    val onPreloadFinished = SingleLiveEvent<Boolean>()
    val onGetStarted = SingleLiveEvent<Boolean>()

    /**
     * Each key except HAS_VISITED_ONBOARDING names a remote config parameter, and the fetched
     * value is stored under the same key in preferences.
     */
    companion object {
        val MINIMUM_SUPPORTED_VERSION = "minimum_supported_version_android"
        val HAS_VISITED_ONBOARDING = "HAS_VISITED_ONBOARDING"
        val CHAT_TEAM_ID = "chat_team_id"
        val BOMGAR_BASIC_AUTH = "bomgar_basic_auth"
        val DAILY_IT_MESSAGE = "daily_it_message"
        val DAILY_HR_MESSAGE = "daily_hr_message"
    }

    private lateinit var db: FirebaseFirestore
    private lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    fun checkForUpdate(context: Context, packageName: String) {
        db = Firebase.firestore
        // getRemoteVersion is not a suspend function and only attaches listeners, so this block
        // returns before any fetch result arrives.
        runBlocking {
            getRemoteVersion(context, packageName)
        }
    }

    private fun getRemoteVersion(context: Context, packageName: String) {
        val pInfo: PackageInfo = context.packageManager.getPackageInfo(
            packageName, 0
        )
        val version = pInfo.versionName

        firebaseRemoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // 21600 seconds is six hours; within that window fetchAndActivate reuses the cached
            // config instead of fetching again.
            minimumFetchIntervalInSeconds = 21600
        }
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        // The cast throws ClassCastException unless the context is an AppCompatActivity; tying the
        // listener to that activity drops it when the activity stops.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(context as AppCompatActivity) { task ->
                if (task.isSuccessful) {
                    val minimumSupportedVersion =
                        firebaseRemoteConfig[MINIMUM_SUPPORTED_VERSION].asLong()
                    // The Long is narrowed to Int, which keeps only its low 32 bits.
                    val chatTeamId =
                        firebaseRemoteConfig[CHAT_TEAM_ID].asLong().toInt()
                    preferencesManager.setIntPreference(CHAT_TEAM_ID, chatTeamId)

                    val bomgarBasicAuth =
                        firebaseRemoteConfig[BOMGAR_BASIC_AUTH].asString()
                    preferencesManager.setStringPreference(BOMGAR_BASIC_AUTH, bomgarBasicAuth)

                    // Only the major version is compared against the remote minimum
                    val vers = version!!.split(".").toTypedArray()
                    // For versionName "2.5.1", vers[0] is 2: a remote minimum of 3 posts
                    // needsToUpdate, while a minimum of 2 posts onPreloadFinished. A versionName
                    // that doesn't start with an integer throws NumberFormatException here.
                    if (vers[0].toInt() < minimumSupportedVersion) {
                        needsToUpdate.postValue(true)
                    } else {
                        onPreloadFinished.postValue(true)
                    }

                    val dailyHRMessages =
                        firebaseRemoteConfig[DAILY_HR_MESSAGE].asString()
                    preferencesManager.setStringPreference(DAILY_HR_MESSAGE, dailyHRMessages)

                    val dailyITMessages =
                        firebaseRemoteConfig[DAILY_IT_MESSAGE].asString()
                    preferencesManager.setStringPreference(DAILY_IT_MESSAGE, dailyITMessages)
                } else {
                    // With no fetched config (offline, say) the app goes on with what it stored.
                    onPreloadFinished.postValue(true)
                }
            }
        // This query runs alongside the config fetch, with no ordering between them; a failed
        // query is simply ignored.
        db.collection("tokens").get()
            .addOnSuccessListener { result ->
                for (document in result) {
                    if (document.id == "basic") {
                        // Only the document with id "basic" is read; if it lacks the field,
                        // null.toString() stores the text "null".
                        preferencesManager.setStringPreference(
                            "basicAuthToken",
                            document.data["basicAuthToken"].toString()
                        )
                    }
                }
            }
    }

    fun hasVisitedOnboarding(): Boolean {
        return preferencesManager.getBooleanPreference(HAS_VISITED_ONBOARDING)
    }

    fun getStarted() {
        // The flag is saved before the event fires, so hasVisitedOnboarding reads true on later
        // launches.
        preferencesManager.setBooleanPreference(HAS_VISITED_ONBOARDING, true)
        onGetStarted.postValue(true)
    }

}
