package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.auth.data.remote.service.AuthService
import com.galrelor.brandedapp.core.auth.data.repository.TokenRepository
import com.galrelor.brandedapp.core.features.config.domain.ConfigurationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocalRepositoryFactory : (Scope, DefinitionParameters) -> TokenRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TokenRepository {
        val configurationRepository = scope.get<ConfigurationRepository>()
        val authService = scope.get<AuthService>()
        // Token storage is looked up by the clientCredentialsStorageKey qualifier; configuration and
        // AuthService resolve by type, so each needs one unqualified definition.
        return provideTokenAuthService(
            configurationRepository,
            authService,
            scope.get(clientCredentialsStorageKey)
        )
    }
}
