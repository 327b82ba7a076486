package com.galrelor.brandedapp.core.di

import c.c.a.a.a.b.a.b.a
import c.c.a.a.a.b.a.b.b_2
import com.galrelor.brandedapp.feature.home.domain.interactor.LogoutUser
import com.galrelor.brandedapp.feature.login.token.TokenManager
import okhttp3.HttpUrl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginViewModelFactory : (Scope, DefinitionParameters) -> b_2 {
    override fun invoke(scope: Scope, parameterInfo: DefinitionParameters): b_2 {
        // This is the API base URL under apiBaseUrlKey, not the apiPasswordKey URL that
        // AuthService uses.
        val passwordUrl = scope.get<HttpUrl>(AppModules.apiBaseUrlKey)
        val tokenIssuer = scope.get<TokenManager>()
        val logoutUser = scope.get<LogoutUser>()
        val userStorage = scope.get<a>(AppModules.userStorageKey)

        // The result is the token interceptor that LoginClientFactory resolves under userParamKey.
        return createTokenInterceptor(
            baseUri = passwordUrl,
            tokenIssuer = tokenIssuer,
            logoutUser = logoutUser,
            userStorage = userStorage,
        )
    }
}
