package com.galrelor.brandedapp.core.di

import c.c.a.a.a.b.a.b.a
import com.galrelor.brandedapp.feature.login.auth.interactor.UserTokenProvider
import com.galrelor.brandedapp.feature.login.token.TokenManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for the [UserTokenProvider] definition.
 */
internal object LoginPresenterFactory : (Scope, DefinitionParameters) -> UserTokenProvider {
    override fun invoke(scope: Scope, parameterInfo: DefinitionParameters): UserTokenProvider {
        val tokenIssuer = scope.get<TokenManager>()
        val userStorage = scope.get<a>(AppModules.userStorageKey)
        // The storage comes from userStorageKey, the same key the TokenManager implementation is
        // built with.
        return UserTokenProvider(
            tokenIssuer = tokenIssuer,
            userStorage = userStorage,
        )
    }
}
