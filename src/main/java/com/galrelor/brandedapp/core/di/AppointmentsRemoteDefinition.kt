/*
 * Builds the Retrofit implementation of AppointmentApi from builders, a base URL and a client that
 * all come from the scope.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.data.remote.api.AppointmentApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AppointmentsRemoteDefinition :
    (Scope, DefinitionParameters) -> AppointmentApi {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): AppointmentApi {
        val retrofitBuilder = scope.get<Retrofit.Builder>()
        // This lookup uses a qualifier, so the builder must be registered under that same
        // qualifier; a match by type alone is not enough.
        val okHttpClientBuilder =
            scope.get<OkHttpClient.Builder>(qualifier = apiUserOkHttpClientKey)
        // Retrofit's build() needs baseUrl to be set first. create() then returns a proxy that
        // sends its calls through the newly built client.
        return retrofitBuilder
            .baseUrl(scope.get<HttpUrl>(qualifier = apiBaseUrlKey))
            .client(
                okHttpClientBuilder.build()
            )
            .build()
            .create(AppointmentApi::class.java)
    }
}
