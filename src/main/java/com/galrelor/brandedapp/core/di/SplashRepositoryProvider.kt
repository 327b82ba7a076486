/*
 * Builds VersionCheckRepositoryImpl with its configuration, remote and cache version check
 * services, each resolved from the scope by the constructor parameter's type. A missing definition
 * makes resolution fail when this provider runs.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.splash.repository2.VersionCheckRepository
import com.galrelor.brandedapp.feature.splash.repository.VersionCheckRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SplashRepositoryProvider : (Scope, DefinitionParameters) -> VersionCheckRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VersionCheckRepository {
        return VersionCheckRepositoryImpl(
            configurationRepository = scope.get(),
            remoteVersionCheckService = scope.get(),
            cacheVersionCheckService = scope.get()
        )
    }
}
