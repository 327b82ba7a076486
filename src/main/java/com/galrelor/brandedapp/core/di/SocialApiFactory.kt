/*
 * Builds the Retrofit SocialMediaApi against the apiBaseUrlKey URL, using the OkHttpClient.Builder
 * registered under apiOkHttpClientKey.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.social.data.remote.api.SocialMediaApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SocialApiFactory : (Scope, DefinitionParameters) -> SocialMediaApi {
    override fun invoke(scope: Scope, parameterInfo: DefinitionParameters): SocialMediaApi {

        val retrofitBuilder = scope.get<Retrofit.Builder>()
        // Unlike LoginApiFactory, this factory adds no interceptor. The client has exactly what
        // this builder already holds, and build() makes a new client each time it runs.
        val builder = scope.get<OkHttpClient.Builder>(apiOkHttpClientKey)
        val apiUrl = scope.get<HttpUrl>(apiBaseUrlKey)

        return retrofitBuilder
            .baseUrl(apiUrl)
            .client(builder.build())
            .build()
            .create(SocialMediaApi::class.java)
    }
}
