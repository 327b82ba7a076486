/*
 * Builds the AuthService Retrofit implementation from Koin-scoped pieces. The shared Retrofit
 * builder gets the base URL registered under apiBaseUrlKey and a client built from the OkHttp
 * builder under okHttpClientKey, with a subscription key interceptor put in front. The
 * ConfigurationRepository must be resolvable before this runs.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.remote.interceptor.SubscriptionKeyInterceptor
import com.galrelor.brandedapp.core.auth.data.remote.service.AuthService
import com.galrelor.brandedapp.core.features.config.domain.ConfigurationRepository
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ApiServiceFactory : (Scope, DefinitionParameters) -> AuthService {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthService {
        val retrofit = scope.get<Retrofit.Builder>()
        val okHttpClient = scope.get<OkHttpClient.Builder>(okHttpClientKey)
        val baseUrl = scope.get<HttpUrl>(apiBaseUrlKey)
        // The subscription key is read once here, so the interceptor keeps that value for the life
        // of this client.
        val configurationRepository = scope.get<ConfigurationRepository>()
        // The subscription key interceptor runs before all others
        okHttpClient.interceptors().add(0, SubscriptionKeyInterceptor(configurationRepository.getSubscriptionKey()))

        return retrofit
            .baseUrl(baseUrl)
            .client(okHttpClient.build())
            .build()
            .create(AuthService::class.java)
    }
}
