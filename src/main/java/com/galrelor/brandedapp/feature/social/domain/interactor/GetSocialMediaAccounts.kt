package com.galrelor.brandedapp.feature.social.domain.interactor

import com.galrelor.brandedapp.core.data.configuration.repository.ConfigurationRepository
import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import com.galrelor.brandedapp.feature.social.params.GetSocialMediaAccountsParam
import com.galrelor.brandedapp.feature.social.repository2.SocialMediaAccountsSource
import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxObservable

/**
 * Provides access to "Social Media" entities. [socialMediaRepository] is used to fetch data. [configurationRepository]
 * is used to determine default recipient of the social media entity.
 *
 * Location Group recipient will be used if subscribe operation is invoked without any param or if social media
 * entity isn't found for the sourceId provided.
 *
 */
class GetSocialMediaAccounts(
    private val socialMediaRepository: SocialMediaAccountsSource,
    private val configurationRepository: ConfigurationRepository
) : Executable<GetSocialMediaAccountsParam, Observable<List<SocialMediaEntity>>>, SuspendableFunction<GetSocialMediaAccountsParam, List<SocialMediaEntity>> {
    /**
     * Returns configuration for the default social media source.
     */
    private fun provideDefaultParam(param: GetSocialMediaAccountsParam? = null): GetSocialMediaAccountsParam {
        // Keeps the caller's force-refresh flag but swaps the source for the location group.
        val isForceRefresh = param?.forceRefresh ?: false
        return GetSocialMediaAccountsParam(configurationRepository.locationGroupUuid(), isForceRefresh)
    }

    private fun getCachePolicy(param: GetSocialMediaAccountsParam?): Setting? {
        // Null means the repository's default cache policy; force refresh disables the cache.
        return if (param == null || !param.forceRefresh) {
            null
        } else {
            Setting.Disabled
        }
    }

    private suspend fun fetchSocialMediaAccounts(param: GetSocialMediaAccountsParam): List<SocialMediaEntity> {
        // An empty result for any other source falls back to the location group. The retry has
        // sourceId equal to locationGroupUuid(), so takeIf accepts even an empty list and the
        // recursion stops after one step, as long as locationGroupUuid() returns the same value.
        return socialMediaRepository.fetchAccounts(getCachePolicy(param), param.sourceId).takeIf { it.isNotEmpty() || param.sourceId == configurationRepository.locationGroupUuid() } ?: fetchSocialMediaAccounts(provideDefaultParam(param))
    }

    /**
     * Provides access to "Social Media" entities. If [param] is null or its sourceId is incorrect, then
     * Location Group social media accounts will be used.
     */
    override fun execute(param: GetSocialMediaAccountsParam?): Observable<List<SocialMediaEntity>> = rxObservable {
        // Emits one list from invoke.
        send(invoke(param))
    }

    /**
     * Provides access to "Social Media" entity. If [param] is null or its sourceId is incorrect, then
     * Location Group social media accounts will be used.
     *
     * @param param Parameters used to identify social media source and to define cache policy.
     */
    override suspend fun invoke(param: GetSocialMediaAccountsParam?): List<SocialMediaEntity> {
        // A null param fetches the location group without force refresh.
        return param?.let { fetchSocialMediaAccounts(it) } ?: fetchSocialMediaAccounts(provideDefaultParam())
    }
}
