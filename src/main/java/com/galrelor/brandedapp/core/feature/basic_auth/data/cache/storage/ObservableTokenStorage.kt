/*
 * Decorates a token storage so every saved token, including null for a cleared one, is also pushed
 * to a flow seeded with the stored token.
 */
package com.galrelor.brandedapp.core.feature.basic_auth.data.cache.storage

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.android.auth.okhttp.domain.token.storage.TokenStorage
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.asFlow

class ObservableTokenStorage(private val accessTokenStorage: TokenStorage) : TokenStorage {

    // Conflated channel seeded with the currently stored token
    private val tokenState = BroadcastChannel<AccessToken?>(Channel.CONFLATED).apply { trySend(load()) }
    val tokenFlow = tokenState.asFlow()

    override fun load() = accessTokenStorage.load()

    /**
     * Persists first, so a collector that calls load() on receiving the value sees the new token.
     */
    override fun save(token: AccessToken?) {
        accessTokenStorage.save(token)
        tokenState.trySend(token)
    }
}
