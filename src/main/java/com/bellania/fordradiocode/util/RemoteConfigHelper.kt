/*
 * Wraps Firebase Remote Config in a lazily created singleton. The first access to instance builds
 * the object, and its init applies a two-hour minimum fetch interval and in-app defaults.
 * fetchAndActivate reports only whether the task succeeded to a callback. The getters look values
 * up by the enum constant's name, not by the lowercase strings from getValue, and get parses a
 * string value as JSON into the requested class with Gson.
 */
package com.bellania.fordradiocode.util

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

class RemoteConfigHelper private constructor() {

    private object Holder {
        val INSTANCE = RemoteConfigHelper()
    }

    companion object {

        /**
         * 7200 seconds is two hours, so Firebase serves cached values instead of contacting the
         * server for fetches inside that window.
         */
        private var minimumFetchIntervalInSeconds: Long = 7200

        /**
         * The Holder object is initialized only on first access, so the constructor and its init
         * block run once, when instance is first read.
         */
        val instance: RemoteConfigHelper by lazy {
            Holder.INSTANCE
        }
    }

    private val remoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance()
    }

    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(minimumFetchIntervalInSeconds)
            .build()
        // Both setters return tasks that are not awaited here, and the constructor returns without
        // waiting for them to complete.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(RemoteConfigKey.defaults())
    }

    enum class RemoteConfigKey {
        FAIL_ADS,
        SUCCESS_ADS,
        FIRST_OPEN_ADS;

        companion object {
            fun getValue(key: RemoteConfigKey) = when (key) {
                FAIL_ADS -> "fail_ads"
                SUCCESS_ADS -> "success_ads"
                FIRST_OPEN_ADS -> "first_open_ads"
            }

            /**
             * Keys are the enum constant names that the getters use, so getString(FAIL_ADS) yields
             * "facebook" until a fetched value replaces it.
             */
            fun defaults(): HashMap<String, Any> = hashMapOf(
                "FAIL_ADS" to "facebook",
                "SUCCESS_ADS" to "admob",
                "FIRST_OPEN_ADS" to "admob"
            )
        }
    }

    fun fetchAndActivate(completion: (Boolean) -> Unit) {
        remoteConfig.fetchAndActivate().addOnCompleteListener(object : OnCompleteListener<Boolean> {
            override fun onComplete(task: Task<Boolean>) {
                if (task.isSuccessful) {
                    // The task's Boolean result is not passed on, so the callback cannot tell
                    // whether new values were actually activated.
                    completion(true)
                } else {
                    completion(false)
                }
            }
        })
    }

    fun getBoolean(key: RemoteConfigKey): Boolean? {
        return remoteConfig.getBoolean(key.name)
    }

    fun getLong(key: RemoteConfigKey): Long? {
        return remoteConfig.getLong(key.name)
    }

    fun getString(key: RemoteConfigKey): String? {
        return remoteConfig.getString(key.name)
    }

    fun <T> get(key: RemoteConfigKey, clazz: Class<T>): T {
        val json: String = remoteConfig.getString(key.name)
        return Gson().fromJson(json, clazz)
    }

}
