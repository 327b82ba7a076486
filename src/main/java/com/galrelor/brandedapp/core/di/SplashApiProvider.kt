/*
 * Builds the VersionApi Retrofit service from the shared Retrofit builder, the OkHttp client
 * builder under okHttpClientKey and the URL under versionCheckUrlKey. Each invocation builds a new
 * OkHttpClient from that builder, so a client is shared only if the result is held as a single.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.splash.data.remote.api.VersionApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SplashApiProvider : (Scope, DefinitionParameters) -> VersionApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VersionApi {

        val builder = scope.get<Retrofit.Builder>()
        val client: OkHttpClient.Builder = scope.get(okHttpClientKey)
        val baseUrl: HttpUrl = scope.get(versionCheckUrlKey)

        val api: Retrofit = builder
            .baseUrl(baseUrl)
            .client(client.build())
            .build()

        return api.create(VersionApi::class.java)
    }
}
