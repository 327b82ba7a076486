package com.galrelor.brandedapp.core.config.data

import com.galrelor.brandedapp.config.constants.ConstantStrings
import com.galrelor.brandedapp.core.platform.config.repository.ConfigurationRepository

/**
 * Passes ConstantStrings values through ConfigurationRepository. Each call reads the property
 * again, with no caching or checking.
 */
class AppConfigurationAdapter(private val configurationService: ConstantStrings) : ConfigurationRepository {

    override fun apiKey(): String = configurationService.apiKey

    override fun appId(): String = configurationService.appId

    override fun primaryKey(): String = configurationService.primaryKey

    override fun secondaryKey(): String = configurationService.secondaryKey

    override fun secretToken(): String = configurationService.secretToken

    override fun clientId(): String = configurationService.clientId

    override fun trackingId(): String = configurationService.trackingId

}
