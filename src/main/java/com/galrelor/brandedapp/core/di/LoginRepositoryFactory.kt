/*
 * Builds the TokenManager as a PasswordAuthorizationRepositoryImpl. It gathers configuration, the
 * location mode provider, the AuthService, Moshi and the user TokenStorage from the Koin scope.
 * LoginApiFactory builds an AuthService of this type against the apiPasswordKey URL.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.android.auth.okhttp.domain.token.storage.TokenStorage
import com.squareup.moshi.Moshi
import com.galrelor.brandedapp.core.domain.configuration.repository.ConfigurationRepository
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.feature.login.data.remote.service.AuthService
import com.galrelor.brandedapp.feature.login.data.repository.PasswordAuthorizationRepositoryImpl
import com.galrelor.brandedapp.feature.login.token.TokenManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for the [PasswordAuthorizationRepositoryImpl] definition.
 */
internal object LoginRepositoryFactory : (Scope, DefinitionParameters) -> TokenManager {
    /**
     * The result is typed as TokenManager, the type that LoginPresenterFactory and
     * LoginViewModelFactory request, so both receive what this factory returns.
     */
    override fun invoke(scope: Scope, parameterInfo: DefinitionParameters): TokenManager {
        val configurationRepository = scope.get<ConfigurationRepository>()
        val locationModeProvider = scope.get<LocationModeProvider>()
        val userService = scope.get<AuthService>()
        val storage = scope.get<Moshi>()
        // Uses the same userStorageKey qualifier as the other login factories, so this repository
        // and those consumers share one storage definition.
        val userStorage = scope.get<TokenStorage>(userStorageKey)

        return PasswordAuthorizationRepositoryImpl(
            configurationRepository = configurationRepository,
            getLocationMode = locationModeProvider,
            passwordAuthService = userService,
            moshi = storage,
            tokenStorage = userStorage,
        )
    }
}
