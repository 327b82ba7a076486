package com.galrelor.brandedapp.core.di

import c.c.a.a.a.b.a.b.a
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Reads the Koin Android context, which throws unless androidContext was set at startup.
 */
object RetrofitServiceFactory : (Scope, DefinitionParameters) -> a {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): a {
        return provideTokenStorage(scope.androidContext(), scope.get())
    }
}
