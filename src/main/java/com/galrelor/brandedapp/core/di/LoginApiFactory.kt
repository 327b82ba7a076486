package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.remote.interceptor.SubscriptionKeyInterceptor
import com.galrelor.brandedapp.core.domain.configuration.repository.ConfigurationRepository
import com.galrelor.brandedapp.feature.login.data.remote.service.AuthService
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Factory for the [AuthService] definition.
 */
internal object LoginApiFactory : (Scope, DefinitionParameters) -> AuthService {
    override fun invoke(scope: Scope, parameterInfo: DefinitionParameters): AuthService {
        // Get the Retrofit.Builder which will be used to build Retrofit for the AuthService.
        val retrofitBuilder = scope.get<Retrofit.Builder>()

        // Get the OkHttpClient.Builder registered under the okHttpClientKey definition key.
        val builder = scope.get<OkHttpClient.Builder>(okHttpClientKey)

        // The key of the definition identifies the passwordApi URL.
        val passwordUrl = scope.get<HttpUrl>(apiPasswordKey)

        // The subscription key is read here, when AuthService is built, not on each request.
        val subscriptionKey = scope.get<ConfigurationRepository>().getSubscriptionKey()
        // The subscription key interceptor is put first in the list.
        builder.interceptors().add(0, SubscriptionKeyInterceptor(subscriptionKey))

        // The base URL comes from apiPasswordKey. The token interceptor and login client use
        // apiBaseUrlKey instead.
        return retrofitBuilder
            .baseUrl(passwordUrl)
            .client(builder.build())
            .build()
            .create(AuthService::class.java)
    }
}
