/*
 * Produces an OkHttpClient.Builder for API calls by gathering five dependencies from the Koin
 * scope and handing them to provideApiOkHttpClient. The builder and base URL come from the
 * okHttpClientKey and apiBaseUrlKey qualifiers. Moshi and the configuration repository resolve by
 * type, and definition parameters are ignored.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.android.auth.okhttp.domain.token.storage.TokenParam
import com.squareup.moshi.Moshi
import com.galrelor.brandedapp.core.features.config.domain.ConfigurationRepository
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConfigClientFactory : (Scope, DefinitionParameters) -> OkHttpClient.Builder {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient.Builder {
        val okHttpClient = scope.get<OkHttpClient.Builder>(okHttpClientKey)
        // Takes the TokenParam registered under clientCredentialsParamKey, not an unqualified one.
        val configClient = scope.get<TokenParam>(clientCredentialsParamKey)
        val baseUrl = scope.get<HttpUrl>(apiBaseUrlKey)
        val settings = scope.get<Moshi>()
        val configRepository = scope.get<ConfigurationRepository>()
        // The subscription key is read once at this point and passed on as a value.
        return provideApiOkHttpClient(okHttpClient, configClient, baseUrl, settings, configRepository.getSubscriptionKey())
    }
}
