/*
 * Serves menu item types from a local cache or the remote API, choosing the source from an
 * optional Setting: Flag reads the network, Unset reads the cache, and null tries the cache first.
 * Network results are written to the cache as they are mapped. A stale cache read wipes the whole
 * cache. Aggregate requests either return one location's entry or OR all locations together
 * through MenuItemTypeMerger.
 */
package com.galrelor.brandedapp.feature.splash.repository

import com.galrelor.brandedapp.core.data.configuration.repository.ConfigurationRepository
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.core.functional.SchedulerProvider
import com.galrelor.brandedapp.core.util.cache.areStale
import com.galrelor.brandedapp.core.util.cache.isStale
import com.galrelor.brandedapp.feature.splash.data.remote.api.MenuItemApi
import com.galrelor.brandedapp.feature.splash.data.remote.mapper.toDomain
import com.galrelor.brandedapp.feature.splash.entity.MenuItemTypeEntity
import com.galrelor.brandedapp.feature.splash.repository2.MenuItemTypeRepository
import com.galrelor.brandedapp.feature.splash.repository.cache.mapper.toEntity
import com.galrelor.brandedapp.feature.splash.data.MenuItemTypeDao

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.rx2.awaitFirst

class MenuItemTypesRepositoryImpl(
    private val configurationRepository: ConfigurationRepository,
    private val getLocationMode: LocationModeProvider,
    private val remoteMenuItemTypeService: MenuItemApi,
    private val cacheMenuItemTypeService: MenuItemTypeDao,
    private val schedulerProvider: SchedulerProvider
) : MenuItemTypeRepository {

    override fun getAllMenuItemTypes(setting: Setting?): Observable<List<MenuItemTypeEntity>> {
        if (setting != null) {
            return when (setting) {
                is Setting.Flag -> getMenuItemTypesNetwork()
                is Setting.Unset -> getMenuItemTypesCache()
            }
        }
        // An empty cache list, whether there are no rows or stale rows were just cleared, triggers
        // a network fetch; a non-empty list passes through unchanged.
        return getMenuItemTypesCache()
            .flatMap { menuItemTypes ->
                if (menuItemTypes.isEmpty()) {
                    getMenuItemTypesNetwork()
                } else {
                    Observable.just(menuItemTypes)
                }
            }
    }

    override fun getAggregateMenuItemTypes(setting: Setting?): Observable<MenuItemTypeEntity> {
        val locationMode = getLocationMode.execute()
        // In single-location mode only the first location's entry is used, and nothing is merged.
        if (locationMode.isSingleLocation) {
            return getAggregateMenuItemTypes(
                setting = setting,
                locationId = locationMode.firstLocationId
            )
        } else {
            if (setting != null) {
                return when (setting) {
                    is Setting.Flag -> networkAggregate()
                    is Setting.Unset -> cacheAggregate()
                }
            } else {
                // cacheAggregate emits nothing for an empty cache, so concat then subscribes to
                // networkAggregate, and take(1) stops after the first merged entry.
                return Observable.concat(cacheAggregate(), networkAggregate())
                    .take(1)
            }
        }
    }

    /**
     * awaitFirst throws NoSuchElementException if the stream completes empty, for example when the
     * network returns an empty list.
     */
    override suspend fun getAggregateMenuItemTypesSuspend(setting: Setting?): MenuItemTypeEntity =
        getAggregateMenuItemTypes(setting).awaitFirst()

    fun getAggregateMenuItemTypes(setting: Setting?, locationId: Long): Observable<MenuItemTypeEntity> {
        if (setting != null) {
            return when (setting) {
                is Setting.Flag -> getMenuItemTypeFromNetwork(locationId)
                is Setting.Unset -> getMenuItemTypeFromCache(locationId)
            }
        }
        // Both sources are assembled at once, so getKey and fetchMenuItemTypes are called even
        // when the cache answers. concat only subscribes to the network stream if the cache stream
        // completes empty.
        return Observable.concat(
            getMenuItemTypeFromCache(locationId),
            getMenuItemTypeFromNetwork(locationId)
        ).take(1)
    }

    private fun mergeAggregate(source: Observable<List<MenuItemTypeEntity>>): Observable<MenuItemTypeEntity> =
        source
            .flatMap(MenuItemTypeMerger)


    private fun cacheAggregate(): Observable<MenuItemTypeEntity> =
        mergeAggregate(getMenuItemTypesCache())

    private fun networkAggregate(): Observable<MenuItemTypeEntity> =
        mergeAggregate(getMenuItemTypesNetwork())

    // Stale cache entries are cleared and reported as an empty list
    private fun getMenuItemTypesCache(): Observable<List<MenuItemTypeEntity>> = cacheMenuItemTypeService
        .getAll()
        .subscribeOn(schedulerProvider.ioScheduler)
        .flatMap {
            // A stale list clears every cached type and reports an empty list, so callers fall
            // back to the network.
            if (it.areStale(1, cacheTimeUnit)) {
                cacheMenuItemTypeService.clear()
                Single.just(emptyList())
            } else {
                Single.just(it.map { item -> item.toEntity() })
            }
        }
        .toObservable()

    // A stale cache entry clears the cache and yields nothing
    private fun getMenuItemTypeFromCache(locationId: Long): Observable<MenuItemTypeEntity> = cacheMenuItemTypeService
        .getByLocationId(locationId)
        .subscribeOn(schedulerProvider.ioScheduler)
        .flatMap {
            if (it.isStale(1, cacheTimeUnit)) {
                // clear() empties the whole cache, not only this location, and the empty Maybe
                // lets concat move on to the network.
                cacheMenuItemTypeService.clear()
                Maybe.empty()
            } else {
                Maybe.just(it)
            }
        }
        .map(MenuItemTypeMapper)
        .toObservable()

    private fun getMenuItemTypesNetwork(): Observable<List<MenuItemTypeEntity>> = remoteMenuItemTypeService
        .fetchMenuItemTypes(configurationRepository.getKey())
        .subscribeOn(schedulerProvider.ioScheduler)
        .map {
            // Each entity is saved to the cache as it is mapped, so later cache reads find it
            // until it goes stale.
            it.map { type -> type.toDomain().apply(cacheMenuItemTypeService::save) }
        }
        .toObservable()

    companion object {

        // Both staleness checks pass this unit with an amount of 1.
        val cacheTimeUnit = TimeUnit.DAYS

    }

    /**
     * Fetches every location's types and keeps only the matching one; a missing location fails
     * with the error from MenuItemTypeFinder.
     */
    private fun getMenuItemTypeFromNetwork(locationId: Long): Observable<MenuItemTypeEntity> = getMenuItemTypesNetwork()
        .flatMap(MenuItemTypeFinder(locationId))
}
