/*
 * Assembles the OkHttpClient.Builder for authenticated API calls. It pulls a base builder, a
 * TokenParam, a base URL, Moshi and the configured subscription key from the Koin scope. It hands
 * all of them to provideApiOkHttpClient, which does the actual client setup, and returns that
 * result unchanged.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.android.auth.okhttp.domain.token.storage.TokenParam
import com.squareup.moshi.Moshi
import com.galrelor.brandedapp.core.domain.configuration.repository.ConfigurationRepository
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for the [OkHttpClient.Builder] definition.
 */
internal object LoginClientFactory : (Scope, DefinitionParameters) -> OkHttpClient.Builder {
    override fun invoke(scope: Scope, parameterInfo: DefinitionParameters): OkHttpClient.Builder {
        // Get the OkHttpClient.Builder registered under the okHttpClientKey definition key.
        val defaultBuilder = scope.get<OkHttpClient.Builder>(okHttpClientKey)

        // Get the token interceptor registered under the userParamKey definition key.
        val tokenInterceptor =
            scope.get<TokenParam>(userParamKey)

        // Despite the variable name, this is the URL registered under apiBaseUrlKey, not the
        // apiPasswordKey URL that LoginApiFactory uses.
        val passwordUrl = scope.get<HttpUrl>(apiBaseUrlKey)

        val storage = scope.get<Moshi>()

        val subscriptionKey = scope.get<ConfigurationRepository>().getSubscriptionKey()
        return provideApiOkHttpClient(
            baseOkHttpClient = defaultBuilder,
            bookerTokenParam = tokenInterceptor,
            baseUrl = passwordUrl,
            moshi = storage,
            subscriptionKey = subscriptionKey,
        )
    }
}
