/*
 * Resolves the social media accounts of the site or of one location, choosing between a local
 * cache and the network. A null location id, or one equal to the site id, goes to the group path;
 * any other id goes to the location path. In both paths Setting.Unset reads only the cache,
 * Setting.Flag always calls the network, and a null setting reads the cache and calls the network
 * only when the cache yields nothing. Network results are written back to the cache under the same
 * namespace, the site id or the location id, that the cache reads use.
 */
package com.galrelor.brandedapp.feature.social.repository

import com.galrelor.brandedapp.core.util.cache.areStale
import com.galrelor.brandedapp.core.data.configuration.repository.ConfigurationRepository
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.social.data.cache.mapper.toDomain
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import com.galrelor.brandedapp.feature.social.domain.SocialMediaSourceEntity
import com.galrelor.brandedapp.feature.social.domain.SocialMediaSourceType
import com.galrelor.brandedapp.feature.social.data.SocialMediaAccountCache
import com.galrelor.brandedapp.feature.social.data.remote.api.SocialMediaApi
import com.galrelor.brandedapp.feature.social.data.remote.mapping.toDomain
import com.galrelor.brandedapp.feature.social.repository2.SocialMediaAccountsSource
import java.util.concurrent.TimeUnit

internal class SocialMediaRepositoryImpl(
        private val configurationRepository: ConfigurationRepository,
        private val remoteSocialMediaAccountService: SocialMediaApi,
        private val cachedSocialMediaService: SocialMediaAccountCache
) : SocialMediaAccountsSource {
    /**
     * The site id is read from the configuration on every access rather than stored, so each call
     * uses the current configured value.
     */
    private val siteId: String get() = configurationRepository.siteId

    override suspend fun fetchAccounts(setting: Setting?, locationId: String?): List<SocialMediaEntity> {
        return getSocialMediaAccountsInternal(setting, locationId)
    }

    private suspend fun getSocialMediaAccountsInternal(setting: Setting?, locationId: String?): List<SocialMediaEntity> {
        // For example, with site id "A", a location id of "A" takes the group path, just as null
        // does.
        if (locationId == null || locationId == siteId) {
            return getSocialMediaAccountsByGroup(setting = setting)
        }
        return getSocialMediaAccountsByLocation(setting = setting, locationId = locationId)
    }

    private suspend fun getSocialMediaAccountsByGroup(setting: Setting?): List<SocialMediaEntity> {
        return when (setting) {
            Setting.Unset -> getSocialMediaAccountsCache(siteId)
            is Setting.Flag -> getSocialMediaAccountByGroupNetwork()
            // The cache result is empty both when nothing is cached and when stale entries were
            // dropped, so both cases fall through to the network.
            null -> {
                val accounts = getSocialMediaAccountsCache(siteId)
                if (accounts.isEmpty()) {
                    getSocialMediaAccountByGroupNetwork()
                } else {
                    accounts
                }
            }
        }
    }

    private suspend fun getSocialMediaAccountsByLocation(setting: Setting?, locationId: String): List<SocialMediaEntity> { // NOSONAR

        return when (setting) {
            Setting.Unset -> getSocialMediaAccountsCache(locationId)
            is Setting.Flag -> getSocialMediaAccountByLocationNetwork(locationId)
            null -> {
                val accounts = getSocialMediaAccountsCache(locationId)
                if (accounts.isEmpty()) {
                    getSocialMediaAccountByLocationNetwork(locationId)
                } else {
                    accounts
                }
            }
        }
    }

    /**
     * Each account is tagged with the site id as a BRAND source, then stored under the site id so
     * that later cache reads for the group find them.
     */
    private suspend fun getSocialMediaAccountByGroupNetwork() = remoteSocialMediaAccountService.getGroupSocialMediaAccounts(siteId).map {
        it.toDomain(SocialMediaSourceEntity(siteId, SocialMediaSourceType.BRAND))
    }.also {
        cachedSocialMediaService.replaceAccounts(siteId, it)
    }

    /**
     * Same flow as the group call, but the accounts are tagged as LOCATION sources and stored
     * under the location id.
     */
    private suspend fun getSocialMediaAccountByLocationNetwork(locationId: String) = remoteSocialMediaAccountService.getLocationSocialMediaAccounts(locationId).map {
        it.toDomain(SocialMediaSourceEntity(locationId, SocialMediaSourceType.LOCATION))
    }.also {
        cachedSocialMediaService.replaceAccounts(locationId, it)
    }

    private suspend fun getSocialMediaAccountsCache(namespace: String): List<SocialMediaEntity> {
        var accounts = cachedSocialMediaService.getSocialMediaAccountsSuspend(namespace)

        // Cached accounts older than three days are dropped.
        if (accounts.areStale(3, CACHE_TIME_UNIT)) {
            // The list is emptied after invalidation, so a null-setting caller falls back to the
            // network instead of receiving stale data.
            cachedSocialMediaService.invalidate()
            accounts = emptyList()
        }

        // Entries whose mapper returns null are skipped, and the mapper always receives the site
        // id, even when the namespace is a location id.
        return accounts
                .mapNotNull { it.toDomain(configurationRepository.siteId) }
    }

    companion object {
        private val CACHE_TIME_UNIT = TimeUnit.DAYS
    }
}
