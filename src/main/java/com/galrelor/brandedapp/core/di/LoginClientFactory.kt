package com.galrelor.brandedapp.core.di

import c.c.a.a.a.b.a.b.b_2
import c.d.a.s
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
        val defaultBuilder = scope.get<OkHttpClient.Builder>(AppModules.okHttpClientKey)

        // Get the token interceptor registered under the userParamKey definition key.
        val tokenInterceptor =
            scope.get<b_2>(AppModules.userParamKey)

        // This is the same apiBaseUrlKey URL that LoginViewModelFactory hands to the token
        // interceptor.
        val passwordUrl = scope.get<HttpUrl>(AppModules.apiBaseUrlKey)

        val storage = scope.get<s>()

        // As in LoginApiFactory, the subscription key is read once, when this builder is produced.
        val subscriptionKey = scope.get<ConfigurationRepository>().apimSubscriptionKey
        // The okHttpClientKey builder is handed in as the starting point rather than a new builder
        // being made here.
        return createLoginClient(
            defaultClientBuilder = defaultBuilder,
            tokenInterceptor = tokenInterceptor,
            baseUri = passwordUrl,
            storage = storage,
            subscriptionKey = subscriptionKey,
        )
    }
}
