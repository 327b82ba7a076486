package com.galrelor.brandedapp.core.di

import c.c.a.a.a.b.a.b.a
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginNotificationsFactory : (Scope, DefinitionParameters) -> a {
    override fun invoke(scope: Scope, parameterInfo: DefinitionParameters): a {
        // The second argument is resolved by whatever type createTokenStorage expects for it.
        return createTokenStorage(scope.androidContext(), scope.get())
    }
}
