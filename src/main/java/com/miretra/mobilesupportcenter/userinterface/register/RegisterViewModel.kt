package com.miretra.mobilesupportcenter.userinterface.register

import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseUser
import com.miretra.mobilesupportcenter.scaffold.managers.PreferencesManager
import com.miretra.mobilesupportcenter.scaffold.rest.api.MobileRepository
import com.miretra.mobilesupportcenter.scaffold.rest.model.LoggedInUser
import com.miretra.mobilesupportcenter.scaffold.rest.model.WexLocale
import com.miretra.mobilesupportcenter.userinterface.base.BaseViewModel
import com.miretra.mobilesupportcenter.utilities.events.SingleLiveEvent

/**
 * ViewModel implementation for managing registration
 * related data in the application.
 *
 * Exposes an observer-pattern type interface to which views
 * can register so as to automatically react to data changes.
 */
class RegisterViewModel(
    preferencesManager: PreferencesManager,
    val mobileRepository: MobileRepository
) : BaseViewModel(preferencesManager) {

    /** Livedata signaling verification process was successful
     */
    val registrationComplete = SingleLiveEvent<String>()

    /** Livedata signaling user has validated their email
     */
    val registrationValidationComplete = SingleLiveEvent<String>()

    /** Changes whenever user data has been saved
     * to the local preferences.
     */
    val userSaved = SingleLiveEvent<LoggedInUser>()

    /** Changes whenever user data has been restored
     */
    val userInflated = SingleLiveEvent<LoggedInUser>()

    /** LiveData for WexLocales list
     */
    val wexLocales = MutableLiveData<List<WexLocale>>()

    /** LineOfBusiness identifiers  */
    val linesOfBusiness = arrayOf(
        "WEX Inc.",
        "WEX Health",
        "Benefits Express",
        "WEX Travel"
    )

    /**
     * Saves user information in shared preferences for quick access
     * information and skipping full-database access.
     *
     * Additionally notifies observer of locally saved user object
     * so as to proceed with client application navigation.
     *
     * @param uid            user's Firebase unique identifier
     * @param wexId          user's WEX identifier
     * @param name           user's full name
     * @param email          user's contact email
     * @param phone          user's phone number
     * @param localeSelection index of user's region/language selection
     * @param lobSelection   index of user's line of business selection
     */
    fun saveUserProfile(
        uid: String, wexId: String,
        name: String, email: String,
        phone: String, localeSelection: Int,
        lobSelection: Int
    ) {
        // A null list means the locales have not loaded yet, and the default WexLocale is used. An
        // index outside the loaded list throws, as does lobSelection outside 0..3.
        val locale = wexLocales.value?.get(localeSelection) ?: WexLocale()
        val user = LoggedInUser(
            uid,
            name,
            email,
            phone,
            linesOfBusiness[lobSelection],
            locale,
            wexId
        )

        /* Save to toss user to main activity */
        preferencesManager.setStringPreference("UID", user.uid)
        // These are the same keys that restoreUserProfile writes, so both paths leave identical
        // stored user data.
        preferencesManager.setStringPreference("USER_NAME", user.name)
        preferencesManager.setStringPreference(
            "LINE_OF_BUSINESS",
            user.lineOfBusiness
        )
        preferencesManager.setStringPreference("PHONE_NUMBER", user.phone)
        preferencesManager.setStringPreference("EMAIL", user.email)
        preferencesManager.setStringPreference("WEXID", user.wexId)
        preferencesManager.setWexLocale(user.locale)
        // The event is emitted only after every preference write call has been made.
        userSaved.value = user
    }

    /**
     * Restores user information into shared preferences for quick access
     * information and skipping full-database access.
     *
     * Additionally notifies observer of the restored user object
     * so as to proceed with client application navigation.
     *
     * @param uid            user's Firebase unique identifier
     * @param wexId          user's WEX identifier
     * @param name           user's full name
     * @param email          user's contact email
     * @param phone          user's phone number
     * @param localeSelection index of user's region/language selection
     * @param lobSelection   user's line of business
     */
    fun restoreUserProfile(
        uid: String, wexId: String,
        name: String, email: String,
        phone: String, localeSelection: Long,
        lobSelection: String
    ) {
        // toInt keeps only the low 32 bits of the Long, so 4294967297 becomes index 1. The
        // null-list fallback and out-of-range throw match saveUserProfile.
        val locale =
            wexLocales.value?.get(localeSelection.toInt()) ?: WexLocale()
        // The line of business is stored as given, with no lookup in linesOfBusiness.
        val user = LoggedInUser(
            uid,
            name,
            email,
            phone,
            lobSelection,
            locale,
            wexId
        )

        /* Save to toss user to main activity */
        preferencesManager.setStringPreference("UID", user.uid)
        preferencesManager.setStringPreference("USER_NAME", user.name)
        preferencesManager.setStringPreference(
            "LINE_OF_BUSINESS",
            user.lineOfBusiness
        )
        preferencesManager.setStringPreference("PHONE_NUMBER", user.phone)
        preferencesManager.setStringPreference("EMAIL", user.email)
        preferencesManager.setStringPreference("WEXID", user.wexId)
        preferencesManager.setWexLocale(user.locale)
        // This uses userInflated rather than userSaved, so observers can tell a restore from a new
        // registration.
        userInflated.value = user
    }

    /**
     * Deletes user instance from Firebase
     *
     * @param user  if non-null, user to purge
     */
    fun resetRegistration(user: FirebaseUser?) {
        // A null user is a no-op. delete() is not awaited, so this returns before deletion
        // finishes and its outcome is ignored.
        if (null != user) {
            user.delete()
        }
    }

    /**
     * Notifies observer that registration is complete and
     * user may proceed into the application
     *
     * @param uuid  user's validated unique identifier
     */
    fun proceedToApplication(uuid: String) {
        // RegisterActivity observes this event. For a non-null value, it sets the Crashlytics user
        // id and opens MainActivity.
        registrationComplete.setValue(uuid)
    }
}
