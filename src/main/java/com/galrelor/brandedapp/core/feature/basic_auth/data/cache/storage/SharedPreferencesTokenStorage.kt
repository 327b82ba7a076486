/*
 * Keeps one access token as an encoded string under a single preferences key.
 */
package com.galrelor.brandedapp.core.feature.basic_auth.data.cache.storage

import android.content.SharedPreferences
import com.galrelor.android.auth.okhttp.domain.token.storage.TokenConverter
import com.galrelor.android.auth.okhttp.domain.token.storage.TokenStorage
import com.galrelor.android.auth.okhttp.domain.model.AccessToken

class SharedPreferencesTokenStorage(
    private val preferences: SharedPreferences,
    private val tokenConverter: TokenConverter<String>,
    private val key: String
) : TokenStorage {

    override fun load(): AccessToken? =
        if (preferences.contains(key)) {
            // A stored null string falls back to an empty string, which still goes to the decoder.
            val source = preferences.getString(key, "") ?: ""
            tokenConverter.decode(source)
        } else {
            null
        }

    /**
     * A null token removes the key, so load() then returns null; apply() commits in memory at once
     * and writes to disk asynchronously.
     */
    override fun save(token: AccessToken?) = if (token == null) {
        preferences.edit().remove(key).apply()
    } else {
        preferences.edit().putString(key, tokenConverter.encode(token)).apply()
    }
}
