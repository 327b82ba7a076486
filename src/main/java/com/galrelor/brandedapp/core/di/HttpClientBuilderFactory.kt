package com.galrelor.brandedapp.core.di

import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HttpClientBuilderFactory : (Scope, DefinitionParameters) -> OkHttpClient.Builder {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OkHttpClient.Builder {
        // Returns the builder registered under apiOkHttpClientKey and adds no configuration of
        // its own.
        return scope.get(apiOkHttpClientKey)
    }
}
