/*
 * Implements the config manager on Firebase Remote Config: each getLatest call awaits a
 * fetch-and-activate, then reads the key as String, Double, Long or Boolean, chosen by the
 * requested class. The default instance gets a 30-minute minimum fetch interval, so Firebase
 * serves cached values between network fetches.
 */
package com.galrelor.brandedapp.feature.config.data.platform

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.galrelor.brandedapp.feature.config.data.RemoteConfigManager
import kotlinx.coroutines.tasks.await

class FirebaseRemoteConfigManager(
    private val remoteConfig: FirebaseRemoteConfig =
        Firebase.remoteConfig.also {
            it.setConfigSettingsAsync(
                FirebaseRemoteConfigManager.defaultSettings
            )
        }
) : RemoteConfigManager {

    override suspend fun <T> getLatest(
        key: String,
        valueType: Class<T>
    ): T {
        remoteConfig.fetchAndActivate().await()
        return getValue(key, valueType)
    }

    // Reads the active value without fetching; the first class test that matches wins, and any
    // other class, such as primitive int, throws IllegalArgumentException.
    fun <T> getValue(key: String, valueType: Class<T>): T {
        return when {
            valueType.isAssignableFrom(String::class.java) -> remoteConfig.getString(key) as T
            valueType.isAssignableFrom(Double::class.javaPrimitiveType!!) -> remoteConfig.getDouble(key) as T
            valueType.isAssignableFrom(Long::class.javaPrimitiveType!!) -> remoteConfig.getLong(key) as T
            valueType.isAssignableFrom(Boolean::class.javaPrimitiveType!!) -> remoteConfig.getBoolean(key) as T
            else -> throw IllegalArgumentException("type of $valueType is not compatible with Firebase")
        }
    }

    companion object {
        // 30 minutes, in seconds
        private val defaultSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(30 * 60).build()
    }
}
