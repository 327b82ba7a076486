/*
 * Supplies the latest remote value stored under a key, as the requested type.
 */
package com.galrelor.brandedapp.feature.config.data

interface RemoteConfigManager {
    suspend fun <T> getLatest(key: String, valueType: Class<T>): T
}
