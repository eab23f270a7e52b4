/*
 * Stores session, user, team-cache and locale values in one private SharedPreferences file. Simple
 * values go through typed getters and setters with fixed defaults: "" for strings, false for
 * booleans and -1 for ints. Timestamp and WexLocale are saved as Gson JSON strings. Credentials
 * are encrypted with EncryptionHelper, and the ciphertext and its IV are stored in Base64 under
 * separate keys. Every setter commits with apply(), so reads in the same process see the new value
 * at once, while the disk write happens in the background.
 */
package com.miretra.mobilesupportcenter.scaffold.managers

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.firebase.Timestamp
import com.google.gson.Gson
import com.miretra.mobilesupportcenter.scaffold.rest.model.LoggedInUser
import com.miretra.mobilesupportcenter.scaffold.rest.model.WexLocale
import com.miretra.mobilesupportcenter.utilities.encryption.EncryptionHelper

class PreferencesManager(
    context: Context,
    val encryptionHelper: EncryptionHelper,
) {

    companion object {
        const val SHARED_PREFERENCES_NAME = "com.miretra.mobilesupport.prefs"
        const val USER_CREDENTIALS = "USER_CREDENTIALS"
        const val TEAM_CACHE_TIMESTAMP = "TEAM_CACHE_TIMESTAMP"
        const val TEAM_CACHE_ROSTER = "TEAM_CACHE_ROSTER"
        const val WEX_LOCALE_TYPE = "WEX_LOCALE_TYPE"
        const val AUTH_ACCESS_TOKEN = "AUTH_ACCESS_TOKEN"
        const val UID = "UID"
        const val EMAIL = "EMAIL"
        const val USER_NAME = "USER_NAME"
        const val LINE_OF_BUSINESS = "LINE_OF_BUSINESS"
        const val HAS_PROFILE = "HAS_PROFILE"
        const val WEXID = "WEXID"
        const val PHONE_NUMBER = "PHONE_NUMBER"
        const val BASIC_AUTH_TOKEN = "basicAuthToken"

    }

    /**
     * Using the application context keeps this instance from holding an Activity alive.
     */
    private val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)


    /**
     * Writes "" instead of removing the keys, which the getters treat the same as missing values.
     * Credentials, the team cache, the locale and WEXID stay in place.
     */
    fun logOut() {
        setAccessToken("")
        setStringPreference(UID, "")
        setStringPreference(USER_NAME, "")
        setStringPreference(EMAIL, "")
        setStringPreference(PHONE_NUMBER, "")
        setStringPreference(LINE_OF_BUSINESS, "")
    }

    /**
     * The access token is stored in preferences under AUTH_ACCESS_TOKEN
     */
    fun getAccessToken(): String {
        return sharedPreferences.getString(AUTH_ACCESS_TOKEN, "") ?: ""
    }

    fun setAccessToken(token: String) {
        sharedPreferences.edit().putString(AUTH_ACCESS_TOKEN, token).apply()
    }

    fun getCredentials(): String {
        val credentialsString = sharedPreferences.getString(USER_CREDENTIALS, "") ?: ""
        // If no IV has been stored, the result is "{}" whatever the stored ciphertext is.
        return getUnencryptedValue(USER_CREDENTIALS, credentialsString)
    }

    fun setCredentials(credentials: String?) {
        // A null argument is encrypted as "", so a ciphertext and an IV are still written.
        sharedPreferences.edit().putString(USER_CREDENTIALS, setEncryptedValue(USER_CREDENTIALS, credentials ?: "" )).apply()
    }

    fun getTeamCachedTimestamp(): Timestamp? {
        val teamString = sharedPreferences.getString(TEAM_CACHE_TIMESTAMP, "")
        // Gson returns null for empty input, so a missing key produces a null Timestamp.
        return getValueForType(teamString)
    }

    fun setTeamCachedTimestamp(config: Timestamp?) {
        // Gson serializes null as the text "null", which reads back as null.
        sharedPreferences.edit().putString(TEAM_CACHE_TIMESTAMP, getJsonForType(config) ?: "").apply()
    }

    fun getTeamRoster(): String {
        return sharedPreferences.getString(TEAM_CACHE_ROSTER, "") ?: ""
    }

    fun setTeamRoster(token: String?) {
        // Passing null to putString removes the key, after which getTeamRoster returns "".
        sharedPreferences.edit().putString(TEAM_CACHE_ROSTER, token).apply()
    }

    fun getWexLocale(): WexLocale {
        //get back a Json string from SharedPrefs
        val localeString = sharedPreferences.getString(WEX_LOCALE_TYPE, "")

        // A missing or unparseable-to-null value falls back to a default WexLocale.
        val locale: WexLocale = getValueForType(localeString) ?: WexLocale()

        return locale
    }

    fun setWexLocale(config: WexLocale) {
        sharedPreferences.edit().putString(WEX_LOCALE_TYPE, getJsonForType(config) ?: "").apply()
    }

    fun getLoggedInUser(): LoggedInUser {
        // Any missing key becomes "", and the locale comes from getWexLocale's fallback.
        val loggedInUser =
            LoggedInUser(
                getStringPreference(UID) ?: "",
                getStringPreference(USER_NAME) ?: "",
                getStringPreference(EMAIL) ?: "",
                getStringPreference(PHONE_NUMBER) ?: "",
                getStringPreference(LINE_OF_BUSINESS) ?: "",
                getWexLocale(),
                getStringPreference(WEXID) ?: "",
            )

        return loggedInUser
    }

    fun setLoggedInUser(loggedInUser: LoggedInUser?) {

    }


    /**
     * This Method used to store simple data types in the shared preferences
     */
    fun setBooleanPreference(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun getBooleanPreference(key: String): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }

    fun setStringPreference(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getStringPreference(key: String): String? {
        return sharedPreferences.getString(key, "")
    }

    fun setIntPreference(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun getIntPreference(key: String): Int {
        return sharedPreferences.getInt(key, -1)
    }

    private inline fun <reified T> getValueForType(value: String?): T? {
        return value?.let {
            // reified lets T::class.java work at runtime, but type arguments of a generic T would
            // be erased.
            Gson().fromJson(it, T::class.java)
        }
    }

    private inline fun <reified T> getJsonForType(json: T): String? {
        return Gson().toJson(json, T::class.java)
    }

    /**
     * Encryption methods; the initialization vector is stored under "IV_<key>"
     */
    private fun getUnencryptedValue(key: String, encryptedValue: String): String {
        // The IV is read back as the Base64 text written by setEncryptedValue.
        val initializationVector = sharedPreferences.getString("IV_$key", "") ?: ""
        return if (initializationVector.isNotBlank()) {
            encryptionHelper.decrypt(encryptedValue, key, initializationVector)
        } else {
            "{}"
        }
    }

    private fun setEncryptedValue(key: String, value: String): String {
        val encryptedData = encryptionHelper.encrypt(value, key)
        // The IV is saved here as a side effect in its own apply(), separate from the caller's
        // write of the ciphertext. Base64.DEFAULT inserts line breaks into long output.
        sharedPreferences.edit().putString("IV_$key", Base64.encodeToString(encryptedData.initializationVector, Base64.DEFAULT)).apply()
        return Base64.encodeToString(encryptedData.ciphertext, Base64.DEFAULT)
    }
}
