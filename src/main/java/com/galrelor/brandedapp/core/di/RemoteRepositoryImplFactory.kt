package com.galrelor.brandedapp.core.di

import c.c.a.a.a.b.a.b.b_2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RemoteRepositoryImplFactory : (Scope, DefinitionParameters) -> b_2 {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): b_2 {
        // Order matters: base URL by apiBaseUrlKey(), one by type, then storage by
        // tokenStorageKey().
        return provideRemoteRepository(
            scope.get(apiBaseUrlKey()),
            scope.get(),
            scope.get(tokenStorageKey())
        )
    }
}
