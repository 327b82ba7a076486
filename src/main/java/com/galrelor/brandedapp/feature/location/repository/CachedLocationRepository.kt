/*
 * Serves locations, favorites and booking settings as RxJava streams by combining a remote
 * location API with local caches, with the work done on the io scheduler. A `Setting` argument
 * picks the source: `Flag` goes to the remote service, `Unset` reads only the cache, and null
 * reads the cache and falls back to remote. Remote results are written back into the caches. A
 * stale cache read clears that cache and yields nothing, so a later null-setting request goes
 * remote again. Booking settings also need a location id, taken from the caller, the location-mode
 * config, or the first remote location.
 */
package com.galrelor.brandedapp.feature.location.repository

import androidx.paging.DataSource
import com.galrelor.brandedapp.core.data.config.repository.ConfigurationRepository
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.core.util.cache.areStale
import com.galrelor.brandedapp.core.util.cache.isStale
import com.galrelor.brandedapp.feature.location.data.remote.api.LocationApi
import com.galrelor.brandedapp.feature.location.data.remote.mapper.domain
import com.galrelor.brandedapp.feature.location.distance.HourOfOperationEntity
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.params.PagedLocationParams
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.location.cache.CachedLocation
import com.galrelor.brandedapp.feature.location.cache.CachedLocationAccess
import com.galrelor.brandedapp.feature.location.cache.dao.LocationAccessCache
import com.galrelor.brandedapp.feature.location.cache.dao.LocationCache
import com.galrelor.brandedapp.feature.location.cache.mapping.toCacheRecord
import com.galrelor.brandedapp.feature.location.cache.mapping.toDomain
import com.galrelor.brandedapp.feature.splash.data.remote.mapper.toDomain
import com.galrelor.brandedapp.feature.splash.data.remote.result.OnlineBookingSettingsResponse
import com.galrelor.brandedapp.feature.splash.entity.LocationBookingSettingsEntity
import com.galrelor.brandedapp.feature.splash.data.BookingSettingsCache
import com.galrelor.brandedapp.feature.splash.local.cache.mapping.toEntity

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class CachedLocationRepository(
        private val configurationRepository: ConfigurationRepository,
        private val getLocationMode: LocationModeProvider,
        val remoteLocationService: LocationApi,
        val cachedLocationService: LocationCache,
        val cachedLocationAccessService: LocationAccessCache,
        val cachedLocationBookingSettingsService: BookingSettingsCache
) : LocationRepository {

    // Cached locations expire after hours, cached booking settings after days.
    companion object {
        val hourUnit = TimeUnit.HOURS
        val dayUnit = TimeUnit.DAYS
    }

    /**
     * `getLocation` calls this, so single-location lookups follow the same source rules.
     */
    override fun getAllLocations(setting: Setting?): Observable<List<LocationEntity>> {
        return when (setting) {
            is Setting.Flag -> fetchRemoteLocations()
            is Setting.Unset -> getAllLocationsCache()
            // No source given: use the cache and fall back to the remote service when it is empty.
            null -> getAllLocationsCache().flatMap {
                // A stale cache also arrives here as an empty list, because `getAllLocationsCache`
                // clears it and emits nothing. Stale data therefore triggers a remote fetch as
                // well.
                if ( it.isEmpty() ) fetchRemoteLocations()
                else Observable.just(it)
            }
        }
    }

    private fun getAllLocationsCache(): Observable<List<LocationEntity>> {

        return cachedLocationService.getAllLocations(null, null, false, emptyList())
            .subscribeOn(Schedulers.io())
            .flatMap {
                // When the cached records are older than two hours by `areStale`, the cache is
                // cleared synchronously on the io thread and an empty list is emitted instead of
                // the old rows.
                if (it.areStale(2L, hourUnit)) {
                    cachedLocationService.clearCache()
                     Single.just(emptyList<CachedLocation>())
                } else {
                    Single.just(it)
                }
            }
            .map { it.map { cachedLocation -> cachedLocation.toDomain() } }
            .toObservable()
    }


    /**
     * Schedules are always fetched remotely and never cached. `toInt()` keeps only the low 32 bits
     * of the id.
     */
    override fun getCategoryLocations(locationId: Long): Observable<List<HourOfOperationEntity>> {
        return remoteLocationService.getSchedule(locationId.toInt(), true, "", "")
            .subscribeOn(Schedulers.io())
            .map { logicalLocationSchedule ->
                logicalLocationSchedule.domain()
            }
            .toObservable()
    }

    /**
     * Filters come from the cache-record form of the params, so paging sees the same values the
     * cache stores.
     */
    override fun getLocationsPaged(params: PagedLocationParams): DataSource.Factory<Int, LocationEntity> {
        val cacheRecord = params.toCacheRecord()
        return cachedLocationService.getLocationsPaged(
                buySeries = cacheRecord.buySeries,
                buyGc = cacheRecord.buyGc,
                visitedFilter = cacheRecord.visitedFilter,
                orderBy = cacheRecord.orderBy
        ).mapByPage { locations ->
            if (locations.areStale(2L, hourUnit)) {
                // Clearing runs fire-and-forget on the io scheduler with errors swallowed, so a
                // page is never blocked on it. The stale page that triggered it is still mapped
                // and returned once.
                Completable.fromCallable { cachedLocationService.clearCache() }.subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
            }

            locations.map { cachedLocation -> cachedLocation.toDomain() }
        }

    }

    /**
     * Only `buySeries` and `buyGc` are passed. `visitedFilter` and `orderBy` do not affect the
     * count.
     */
    override fun getLocationCount(params: PagedLocationParams): Observable<Int> {
        val cacheRecord = params.toCacheRecord()
        return cachedLocationService.countLocations(cacheRecord.buySeries, cacheRecord.buyGc)
        .subscribeOn(Schedulers.io())
            .toObservable()
    }

    override fun getLocationBookingSettings(setting: Setting?, locationId: Long?): Observable<LocationBookingSettingsEntity> {
        val locationModeConfig = getLocationMode.execute()
        // An explicit id wins. Otherwise single-location mode supplies `firstLocationId`, and any
        // other mode leaves null, which makes `fetchBookingSettings` use the first remote
        // location.
        val bookingSettingsLocationId = locationId ?: locationModeConfig.run {
            if (isSingleLocation) firstLocationId else null
        }

        return when (setting) {
            is Setting.Flag -> fetchBookingSettings(bookingSettingsLocationId)
            is Setting.Unset -> loadCachedBookingSettings(bookingSettingsLocationId)
            // `concat` subscribes to the remote fetch only after the cache stream completes empty
            // (missing or stale). `take(1)` then stops after the first value, so a fresh cache hit
            // never reaches the network.
            null -> Observable.concat(
                loadCachedBookingSettings(bookingSettingsLocationId),
                fetchBookingSettings(bookingSettingsLocationId)
            ).take(1)
        }
    }

    /**
     * Writes an access record with timestamp 0L, whereas `favoriteLocation` stores the current
     * time in the same field.
     */
    override fun unfavoriteLocation(locationId: Long): Completable =
        Completable.fromCallable { cachedLocationAccessService.saveAccess(CachedLocationAccess(locationId, 0L)) }
            .subscribeOn(Schedulers.io())

    override fun favoriteLocation(locationId: Long): Completable =
        Completable.fromCallable {
            cachedLocationAccessService.saveAccess(
                CachedLocationAccess(
                    locationId,
                    System.currentTimeMillis()
                )
            )
        }
            .subscribeOn(Schedulers.io())

    private fun loadCachedBookingSettings(locationId: Long?): Observable<LocationBookingSettingsEntity> {
        return cachedLocationBookingSettingsService.getBookingSettings(locationId)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Entries older than one day are dropped through `clearBookingSettings`, which
                // takes no location id, and the `Maybe` completes empty so callers can fall back.
                if (it.isStale(1L, dayUnit)) {
                    cachedLocationBookingSettingsService.clearBookingSettings()
                    Maybe.empty()
                } else {
                    Maybe.just(it)
                }
            }.map {
                it.toEntity()
            }
            .toObservable()
    }

    private fun fetchBookingSettings(locationId: Long?): Observable<LocationBookingSettingsEntity> {
        val stream: Single<Pair<Long,OnlineBookingSettingsResponse>>

        // Pairs the requested id with the response so the id is still known when the response is
        // mapped below.
        fun fetchSettings(id: Long): Single<Pair<Long,OnlineBookingSettingsResponse>> =
            remoteLocationService.getOnlineBookingSettings(id.toString())
                .subscribeOn(Schedulers.io())
                .flatMap {
                    Single.just(Pair(id, it))
                }


        // Without a location id, the settings of the first remote location are used.
        stream = locationId?.let { id ->
            fetchSettings(id)
        } ?: remoteLocationService.getLocations(configurationRepository.getSiteId())
            .subscribeOn(Schedulers.io())
            .flatMap { list ->

                if (list.isNotEmpty()) {

                    // A first location whose `LocationId` is null makes this `let` yield null, so
                    // the elvis below turns it into the same "No Locations available!" error as an
                    // empty list.
                    list.firstOrNull()?.let { loc ->
                        val lid = loc.LocationId
                        lid?.let { lid ->
                            fetchSettings(lid.toLong())
                        }
                    }
                        ?: Single.error(IllegalStateException("No Locations available!"))


                } else {
                    // An empty site location list fails the stream instead of completing empty.
                    // With a null setting, `getLocationBookingSettings` therefore errors when both
                    // the cache and the remote list have nothing.
                    Single.error(IllegalStateException("No Locations available!"))
                }
            }

        // Saving happens inside `map` on the io thread, so an exception from `saveBookingSettings`
        // fails the whole stream rather than only the cache write.
        return stream.map {
            val bSettings = it.second.OnlineBookingSettings
            val locationId = it.first

            bSettings.toDomain(locationId).also { bookings ->
                cachedLocationBookingSettingsService.saveBookingSettings(bookings)
            }
        }.toObservable()
    }


    /**
     * A missing id is thrown inside `map` and reaches subscribers as `onError` with
     * `IllegalArgumentException`.
     */
    override fun getLocation(source: Setting?, locationId: Long): Observable<LocationEntity> {
        return getAllLocations(source).map {
            it.firstOrNull { loc ->  loc.id == locationId}
                ?: throw IllegalArgumentException("Location with LocationId $locationId not found")
        }.subscribeOn(Schedulers.io())
    }

    private fun fetchRemoteLocations(): Observable<List<LocationEntity>> {
        return remoteLocationService.getLocations(configurationRepository.getSiteId())
            .subscribeOn(Schedulers.io())
            .map {
                // `saveLocations` is subscribed fire-and-forget with errors ignored, so the mapped
                // list is emitted without waiting for the cache write.
                it.map { remoteLocation ->
                    remoteLocation.domain()
                }.also { locations ->
                    cachedLocationService.saveLocations(locations).onErrorComplete().subscribe()
                }
            }.toObservable()
    }
}
