/*
 * Provides the ConfigurationRepository as an AppConfigurationAdapter whose single dependency is
 * resolved by type from the Koin scope; definition parameters are not used.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.config.data.AppConfigurationAdapter
import com.galrelor.brandedapp.core.features.config.domain.ConfigurationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DataSourceFactory : (Scope, DefinitionParameters) -> ConfigurationRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfigurationRepository {
        return AppConfigurationAdapter(scope.get())
    }
}
