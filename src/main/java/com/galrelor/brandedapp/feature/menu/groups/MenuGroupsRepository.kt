/*
 * Serves menu groups for an account from the local DAO or from the remote API, blocking the caller
 * until the first emission arrives. fetchItems picks the path. The cache path falls back to the
 * remote one when rows are missing or stale. The remote path rewrites the account's cached rows
 * and fills each model's pathSegments from WebUrls.
 */
package com.galrelor.brandedapp.feature.menu.groups

import com.galrelor.brandedapp.core.data.cache.areStale
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.common.data.remote.menugroup.MenuGroupApi
import com.galrelor.brandedapp.feature.web.url.WebUrls
import com.galrelor.brandedapp.menu.cache.dao.MenuGroupDao
import com.galrelor.brandedapp.menu.cache.entity.MenuGroupCacheEntity
import com.galrelor.brandedapp.menu.cache.mapper.toCache
import com.galrelor.brandedapp.menu.domain.mapper.toDomain
import com.galrelor.brandedapp.menu.domain.model.MenuGroupModel
import com.galrelor.brandedapp.menu.domain.query.MenuGroupQuery
import com.galrelor.brandedapp.sources.ItemSource
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.concurrent.TimeUnit

class MenuGroupsRepository(
    private val menuGroupsRemoteService: MenuGroupApi,
    private val menuGroupsDao: MenuGroupDao,
    private val cf2Repository: WebUrls,
) : ItemSource {

    companion object {
        /**
         * Holds a unit, not a length; the staleness check pairs it with the count 1.
         */
        private val cacheDuration = TimeUnit.DAYS
    }

    /**
     * Only Setting.Unset reads the cache first; Disabled and every other value go straight to the
     * network.
     */
    override fun fetchItems(
        source: Setting,
        menuGroupsRequest: MenuGroupQuery
    ): List<MenuGroupModel> = when (source) {
        is Setting.Unset -> loadCachedMenuGroups(menuGroupsRequest)
        is Setting.Disabled -> fetchRemoteMenuGroups(menuGroupsRequest)
        else -> fetchRemoteMenuGroups(menuGroupsRequest)
    }

    @Throws(SocketTimeoutException::class)
    private fun loadCachedMenuGroups(menuGroupsRequest: MenuGroupQuery): List<MenuGroupModel> {

        // blockingFirst takes only the first emission of the DAO stream and blocks the calling
        // thread while the query is subscribed on the io scheduler.
        val cachedGroups: List<MenuGroupCacheEntity> = menuGroupsDao.observeMenuGroups(menuGroupsRequest.accountName)
            .subscribeOn(Schedulers.io())
            .toObservable()
            .map(ListIdentityMapper)
            .blockingFirst()

        // An empty cache counts as a miss, so a first run for an account always fetches remotely.
        return if (cachedGroups.isEmpty() || areStale(cachedGroups, 1L, cacheDuration)) {
            fetchRemoteMenuGroups(menuGroupsRequest)
        } else {
            // Return cached
            cachedGroups.map { it.toDomain() }
        }
    }

    @Throws(SocketTimeoutException::class)
    private fun fetchRemoteMenuGroups(menuGroupsRequest: MenuGroupQuery): List<MenuGroupModel> {

        // Responses are only written to the cache when the source is not Setting.Enabled
        val bypassCache = menuGroupsRequest.source == Setting.Enabled

        // Whether to bypass the cache comes from the request's own source, not from the source
        // passed to fetchItems.
        return menuGroupsRemoteService.fetchMenuGroups(
            menuGroupsRequest.accountName, menuGroupsRequest.toQueryParams()
        ).subscribeOn(Schedulers.io())
            .toObservable()
            .map { menuGroupsResponse ->
                // Refresh group, clear table
                if (!bypassCache) {
                    // Deleting before inserting leaves the account with only the rows of this
                    // response, even when it has fewer groups than before.
                    menuGroupsDao.deleteMenuGroups(menuGroupsRequest.accountName)
                }

                menuGroupsResponse.Data.map {
                    val domainModel = it.toDomain()
                    // Checks run in order on the lowercased name, so "Gift Series" maps to
                    // basePath; a null result becomes an empty string.
                    val pathSegments = domainModel.name.lowercase(Locale.getDefault()).run {
                        when {
                            contains("series") -> cf2Repository.basePath()
                            contains("gift") -> cf2Repository.appVersion()
                            contains("membership") -> cf2Repository.clientId()
                            else -> cf2Repository.locale()
                        }
                    } ?: ""
                    domainModel.pathSegments = pathSegments

                    if (!bypassCache) {
                        menuGroupsDao.insert(domainModel.toCache(menuGroupsRequest.accountName))
                    }

                    domainModel
                }
            }
            .blockingFirst()
    }
}
