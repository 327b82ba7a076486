/*
 * Builds a UserTokenProvider from the TokenManager in the scope and the TokenStorage registered
 * under userStorageKey.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.android.auth.okhttp.domain.token.storage.TokenStorage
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
        // LoginRepositoryFactory and LoginViewModelFactory read the storage under this same
        // qualifier, so all three are handed storage from one definition.
        val userStorage = scope.get<TokenStorage>(userStorageKey)
        return UserTokenProvider(
            repository = tokenIssuer,
            tokenStorage = userStorage,
        )
    }
}
