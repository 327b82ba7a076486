package com.galrelor.brandedapp.core.di

import c.c.a.a.a.b.a.b.b_2
import c.d.a.s
import com.galrelor.brandedapp.core.features.config.domain.ConfigurationRepository
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConfigClientFactory : (Scope, DefinitionParameters) -> OkHttpClient.Builder {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient.Builder {
        val okHttpClient = scope.get<OkHttpClient.Builder>(apiOkHttpClientKey())
        // Takes the b_2 registered under configClientKey(), not an unqualified one.
        val configClient = scope.get<b_2>(configClientKey())
        val baseUrl = scope.get<HttpUrl>(apiBaseUrlKey())
        val settings = scope.get<s>()
        val configRepository = scope.get<ConfigurationRepository>()
        // getSubscriptionKey() runs once, when this builder is created; its result is what
        // provideConfigClient receives.
        return provideConfigClient(okHttpClient, configClient, baseUrl, settings, configRepository.getSubscriptionKey())
    }
}
