// Stand-in for Firebase Remote Config, whose server can't be had here: only the members that the app
// calls. The backend is the map `backend`, empty as a project with no parameters set; a test may fill
// it, or set it to null to make fetches fail as they do with no network.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var minimumFetchIntervalInSeconds = 12 * 3600L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchIntervalInSeconds = seconds }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class FirebaseRemoteConfig private constructor() {

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance

        private val TRUE = setOf("1", "true", "t", "yes", "y", "on")
    }

    var backend: Map<String, String>? = emptyMap()

    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var defaults = emptyMap<String, String>()
    private var fetchedAt: Long? = null
    private var active = emptyMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults = defaults.mapValues { it.value.toString() }
        return Tasks.forResult(null)
    }

    /** Within the minimum interval of the last fetch the active values stay; else fetches and activates, true when they changed. */
    fun fetchAndActivate(): Task<Boolean> {
        val now = System.currentTimeMillis()
        val last = fetchedAt
        if (last != null && now - last < settings.minimumFetchIntervalInSeconds * 1000) return Tasks.forResult(false)
        val values = backend?.toMap() ?: return Tasks.forException(IOException("No network"))
        fetchedAt = now
        val changed = active != values
        active = values
        return Tasks.forResult(changed)
    }

    private fun value(key: String) = active[key] ?: defaults[key]

    fun getString(key: String) = value(key) ?: ""

    fun getBoolean(key: String) = value(key)?.lowercase() in TRUE

    fun getLong(key: String) = value(key)?.toLongOrNull() ?: 0L
}
