package com.galrelor.brandedapp.core.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Yields an unqualified builder, separate from the one held under apiOkHttpClientKey.
 */
object HttpClientFactory : (Scope, DefinitionParameters) -> OkHttpClient.Builder {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient.Builder {
        return provideBaseOkHttpClientBuilder(scope.get())
    }
}
