/*
 * Answers a version check for the running app version, either from a cache looked up by version or
 * from the remote API. An Unset setting reads only the cache, a Flag reads only the network, and
 * null reads both in that order. Network answers are saved to the cache before they are emitted.
 */
package com.galrelor.brandedapp.feature.splash.repository

import com.galrelor.brandedapp.core.data.configuration.repository.ConfigurationRepository
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.splash.data.remote.api.VersionApi
import com.galrelor.brandedapp.feature.splash.data.remote.mapper.toDomain
import com.galrelor.brandedapp.feature.splash.entity.VersionCheckEntity
import com.galrelor.brandedapp.feature.splash.param.VersionCheckParam
import com.galrelor.brandedapp.feature.splash.repository2.VersionCheckRepository
import com.galrelor.brandedapp.feature.splash.data.CachedVersionCheckDao

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class VersionCheckRepositoryImpl(
    private val configurationRepository: ConfigurationRepository,
    private val remoteVersionCheckService: VersionApi,
    val cacheVersionCheckService: CachedVersionCheckDao,
) : VersionCheckRepository {

    private fun getVersionCheckCache(param: VersionCheckParam): Observable<VersionCheckEntity> = cacheVersionCheckService
        .getByVersion(param.currentVersion)
        .subscribeOn(Schedulers.io())
        .map(VersionCheckMapper)
        .toObservable()

    private fun getVersionCheckNetwork(param: VersionCheckParam): Observable<VersionCheckEntity> = remoteVersionCheckService
        .fetchVersionCheck(
            clientOs = "android",
            appVersion = param.currentVersion,
            partnerId = configurationRepository.getKey()
        )
        .subscribeOn(Schedulers.io())
        .map {
            it.toDomain(param.currentVersion)
                .apply(cacheVersionCheckService::save)
        }
        .toObservable()

    override fun checkVersion(setting: Setting?, param: VersionCheckParam): Observable<VersionCheckEntity> {
        if (setting != null) {
            return when (setting) {
                is Setting.Unset -> getVersionCheckCache(param)
                is Setting.Flag -> getVersionCheckNetwork(param)
            }
        }
        // There is no take(1) here, so a cached result is emitted first and the network result
        // follows; subscribers can receive two entities.
        return Observable.concat(
            getVersionCheckCache(param),
            getVersionCheckNetwork(param)
        )
    }
}
