// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which cannot reach its
// servers here. fetchAndActivate() "fetches" the "remoteConfig" section of the classpath resource
// /firebase.json; until then every key reads as its static default ("" / 0). Tasks are already complete.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.gson.JsonParser

class FirebaseRemoteConfig private constructor() {
    @Volatile private var active: Map<String, String>? = null

    /** Stands for a device with no connection: while true, fetchAndActivate() fails. */
    @Volatile var offline = false

    /** Accepted and ignored: nothing is cached, so the fetch interval has no effect. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** Completes with true when new values were activated, false when they already were. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        if (offline) return Tasks.forException(FirebaseException("offline"))
        if (active != null) return Tasks.forResult(false)
        val text = FirebaseRemoteConfig::class.java.getResourceAsStream("/firebase.json")
            ?.use { it.reader(Charsets.UTF_8).readText() }
            ?: return Tasks.forException(FirebaseException("firebase.json not on the classpath"))
        val section = JsonParser.parseString(text).asJsonObject.getAsJsonObject("remoteConfig")
        active = section?.entrySet()?.associate { (k, v) -> k to (if (v.isJsonPrimitive) v.asString else v.toString()) }.orEmpty()
        return Tasks.forResult(true)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(active?.get(key))

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigSettings internal constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

/** A config value; a key without an active value reads as "" / 0. */
class FirebaseRemoteConfigValue internal constructor(private val value: String?) {
    fun asString(): String = value ?: ""

    fun asLong(): Long = value?.let {
        it.trim().toLongOrNull() ?: throw IllegalArgumentException("[Value: $it] cannot be converted to a long.")
    } ?: 0L
}
