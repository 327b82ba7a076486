/*
 * Answers ConfigurationRepository queries from ConstantStrings. The base URL is the exception and
 * comes from ApiUrls. Several queries share one source value.
 */
package com.galrelor.brandedapp.core.config.data

import com.galrelor.brandedapp.config.constants.ConstantStrings
import com.galrelor.brandedapp.core.api.ApiUrls
import com.galrelor.brandedapp.core.platform.config.repository.ConfigurationRepository

class AppConfigurationAdapter(private val configurationService: ConstantStrings) : ConfigurationRepository {

    override fun getSubscriptionKey(): String = configurationService.primaryKey

    /**
     * getOAuthClientId and getClientId both return clientId.
     */
    override fun getOAuthClientId(): String = configurationService.clientId

    override fun getBaseUrl(): String = ApiUrls.getApiUrl().toString()

    override fun getClientId(): String = configurationService.clientId

    override fun getClientSecret(): String = configurationService.secretToken

    /**
     * getKey, getSiteId and locationGroupUuid all return apiKey.
     */
    override fun getKey(): String = configurationService.apiKey

    override fun getSiteId(): String = configurationService.apiKey

    override fun locationGroupUuid(): String = configurationService.apiKey

}
