/*
 * Builds the TokenParam by resolving the API base URL, the TokenManager, the LogoutUser interactor
 * and the user TokenStorage, then delegating to providePasswordTokenParam.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.android.auth.okhttp.domain.token.storage.TokenStorage
import com.galrelor.android.auth.okhttp.domain.token.storage.TokenParam
import com.galrelor.brandedapp.feature.home.domain.interactor.LogoutUser
import com.galrelor.brandedapp.feature.login.token.TokenManager
import okhttp3.HttpUrl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginViewModelFactory : (Scope, DefinitionParameters) -> TokenParam {
    override fun invoke(scope: Scope, parameterInfo: DefinitionParameters): TokenParam {
        val passwordUrl = scope.get<HttpUrl>(apiBaseUrlKey)
        val tokenIssuer = scope.get<TokenManager>()
        val logoutUser = scope.get<LogoutUser>()
        val userStorage = scope.get<TokenStorage>(userStorageKey)

        // The argument names differ from the locals: the TokenManager is passed as
        // passwordAuthorizationRepository, and the apiBaseUrlKey URL is passed as baseUrl.
        return providePasswordTokenParam(
            baseUrl = passwordUrl,
            passwordAuthorizationRepository = tokenIssuer,
            logout = logoutUser,
            tokenStorage = userStorage,
        )
    }
}
