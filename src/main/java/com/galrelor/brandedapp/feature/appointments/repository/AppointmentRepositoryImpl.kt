/*
 * Serves customer appointments from a local DAO cache and from the remote API, and picks the
 * source from an optional Setting. Remote appointments are paired with their location from
 * LocationRepository before they are mapped to domain items. Unless the caller passes true as the
 * isFromCache argument, those items are also written back to the cache. Cached rows pass a
 * staleness check with the amount 3 in cacheTimeUnit; a stale result clears cached appointments or
 * is treated as missing. Cancel and confirm call the API and then write the returned appointment
 * into the cache. Pages from observeAppointments and pagedAppointments get their slots sorted by
 * start time.
 */
package com.galrelor.brandedapp.feature.appointments.repository

import androidx.paging.DataSource
import com.galrelor.brandedapp.core.data.remote.error.ApiErrorHandler
import com.galrelor.brandedapp.core.domain.PageEntity
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.core.functional.ErrorResponseTransformer
import com.galrelor.brandedapp.core.cache.isStale
import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.galrelor.brandedapp.feature.appointments.data.remote.api.AppointmentApi
import com.galrelor.brandedapp.feature.appointments.data.remote.mapper.toDomain
import com.galrelor.brandedapp.feature.appointments.data.remote.param.CancelAppointmentRequest
import com.galrelor.brandedapp.feature.appointments.data.remote.param.ConfirmAppointmentRequest
import com.galrelor.brandedapp.feature.appointments.data.remote.param.mapper.toRemote
import com.galrelor.brandedapp.feature.appointments.data.remote.result.CancelAppointmentResponse
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentDetails
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentItem
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetCustomerAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.data.repository.AppointmentRepository
import com.galrelor.brandedapp.feature.appointments.dao.AppointmentsDao
import com.galrelor.brandedapp.feature.appointments.dao.AppointmentsPricingOptionsDao
import com.galrelor.brandedapp.feature.appointments.cache.mapping.toCacheAppointment
import com.galrelor.brandedapp.feature.appointments.cache.mapping.toDomainAppointment
import com.galrelor.brandedapp.feature.appointments.cache.mapper.toCache
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.staff.database.dao.StaffDataSource

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import org.threeten.bp.LocalTime

import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class AppointmentRepositoryImpl(
    private val remoteService: AppointmentApi,
    private val cacheService: AppointmentsDao,
    private val pricingOptionsDao: AppointmentsPricingOptionsDao,
    private val locationRepository: LocationRepository,
    private val staffCacheService: StaffDataSource
) : AppointmentRepository {

    companion object {
        /**
         * Every isStale call in this class pairs this unit with the amount 3, so staleness is
         * measured in days.
         */
        private val cacheTimeUnit = TimeUnit.DAYS
    }

    /**
     * A null source reads the cache first and falls back to the network, saving the result. A Flag
     * always hits the network, and its value is passed as isFromCache, so true skips saving. Unset
     * reads only the cache. Every branch then sorts each item's slots.
     */
    override fun observeAppointments(source: Setting?, param: GetCustomerAppointmentsParam): Observable<PageEntity<AppointmentItem>> {
        return when (source) {
            null -> getCachedAppointmentsPage(param)
                .flatMap { pageCache ->
                    when {
                        // A stale cached page also reports zero here, because
                        // getCachedAppointmentsPage clears the cache and zeroes the count, so
                        // stale data triggers a network refetch too.
                        pageCache.totalResultCount == 0 -> {
                            // We don't have anything in cache. Get from the backend
                            getAppointmentsNetwork(param, false)
                        }
                        else -> Observable.just(pageCache)
                    }
                }

            is Setting.Flag -> getAppointmentsNetwork(param, source.value)
            is Setting.Unset -> getCachedAppointmentsPage(param)
        }.map { page -> PageEntity(page.totalResultCount, sortPricingOptions(page.results)) }
    }

    override fun pagedAppointments(param: GetAppointmentsParam): DataSource.Factory<Int, AppointmentItem> {
        val cacheParam = param.toCache()
        val factory = cacheService.pagingSourceFactory(
            cacheParam.orderBy,
            cacheParam.onlyActive,
            cacheParam.fromEndDate,
            cacheParam.beforeFromEndDate
        )
        // Each page loaded by the paging factory is converted and sorted. A stale page starts a
        // cache clear in the background, without waiting, and ignores its errors. The rows already
        // loaded are still returned.
        return factory
            .mapByPage { source ->
                if (source.isStale(3L, cacheTimeUnit)) {
                    // Clear the cache once its entries are stale
                    clearAppointmentsCache().onErrorComplete().subscribe()
                }
                sortPricingOptions(source.map { it.toDomainAppointment() })
            }
    }

    /**
     * The API response goes through ErrorResponseTransformer and is paired with its location. The
     * resulting item is upserted into the cache inside the stream, before it is emitted.
     */
    override fun cancelAppointment(id: Long): Observable<AppointmentItem> {
        return remoteService.cancelAppointment(CancelAppointmentRequest(id))
            .toObservable()
            .compose(ErrorResponseTransformer<CancelAppointmentResponse>(ApiErrorHandler.Default))
            .flatMap { response ->
                response.appointment.toAppointmentItemWithLocation()
            }
            .map { item ->
                cacheService.upsert(item.toCacheAppointment())
                item
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * With a param, only rows matching its onlyActive and end-date filters are deleted; ordering
     * and paging fields play no part. A null param clears every cached appointment.
     */
    override fun clearAppointmentsCache(param: GetAppointmentsParam?): Completable {
        return Completable.fromCallable(
                param?.let { it.toCache() }.let { cacheParams -> Callable {
                    if (cacheParams != null) {
                        cacheService.deleteAppointments(cacheParams.onlyActive, cacheParams.fromEndDate,
                                cacheParams.beforeFromEndDate)
                    } else {
                        cacheService.clearAppointments()
                    }
                    // Gives the Callable a value to return; the Completable only signals
                    // completion or error.
                    Unit
                }}
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Reads only the cancellation-info endpoint; nothing is read from or written to the cache.
     */
    override fun observeAppointmentDetails(id: Long): Observable<AppointmentDetails> {
        return remoteService.getCancellationInfo(id.toString())
                .map { it.toDomain() }
                .subscribeOn(Schedulers.io())
                .toObservable()
    }

    /**
     * Network counting fetches a full page through getAppointmentsNetwork and reports its
     * totalResultCount. A Flag value of false therefore also caches that page.
     */
    override fun countAppointments(source: Setting, param: GetCustomerAppointmentsParam): Observable<Int> {
        return when (source) {
            is Setting.Flag -> countNetworkAppointments(param, source.value)
            is Setting.Unset -> countCachedAppointments(param)
        }
    }

    override fun observeAppointmentsFor(source: Setting?, id: Long): Observable<AppointmentItem> {
        return when (source) {
            // The cache lookup completes empty when the row is missing or stale. In either case
            // the network is queried and the item is saved.
            null -> getAppointmentByIdCache(id).switchIfEmpty(getAppointmentByIdNetwork(false, id))
            is Setting.Flag -> getAppointmentByIdNetwork(source.value, id)
            is Setting.Unset -> getAppointmentByIdCache(id)
        }
    }

    /**
     * A response with no appointment, or an appointment with no LocationID, fails the Completable.
     * Otherwise the row is updated through update, not upsert, and no item is emitted.
     */
    override fun confirmAppointment(id: Long): Completable {
        val confirmAppointmentRequest = ConfirmAppointmentRequest(ID = id)
        return remoteService.confirmAppointment(confirmAppointmentRequest)
            .toObservable()
            .map { it.appointment ?: throw IllegalStateException("No valid appointment") }
            .flatMap { appointment ->
                val locationId = appointment.LocationID
                if (locationId != null) {
                    // Observable.just emits once, so the zip yields at most one cache row, however
                    // many locations getLocation emits.
                    Observable.zip(
                        locationRepository.getLocation(locationId = locationId),
                        Observable.just(appointment)
                    ) { location, appt ->
                        val resultAppointment = appt.toDomain(location)
                        resultAppointment.toCacheAppointment()
                    }
                } else {
                    Observable.error(IllegalStateException("No locationId for appointmentId: ${appointment.ID}"))
                }
            }
            .map { cacheService.update(it) }
            .ignoreElements()
            .subscribeOn(Schedulers.io())
    }

    private fun countCachedAppointments(param: GetCustomerAppointmentsParam): Observable<Int> {
        // Only the filter fields of the param are used, so the count covers every matching row and
        // ignores offset and count.
        val cacheParam = param.delegateParam.toCache()
        return cacheService
                .countAppointments(cacheParam.onlyActive, cacheParam.fromEndDate, cacheParam.beforeFromEndDate)
                .subscribeOn(Schedulers.io())
                .toObservable()
    }

    private fun countNetworkAppointments(param: GetCustomerAppointmentsParam, onlyActive: Boolean): Observable<Int> {
        return getAppointmentsNetwork(param, onlyActive).map { it.totalResultCount }
    }

    private fun getAppointmentByIdCache(id: Long): Observable<AppointmentItem> {
        return cacheService.findAppointmentById(id)
            .flatMap { if (it.isStale(3L, cacheTimeUnit)) Maybe.empty() else Maybe.just(it) }
            .map { it.toDomainAppointment() }
            .subscribeOn(Schedulers.io())
            .toObservable()
    }

    private fun getAppointmentByIdNetwork(isFromCache: Boolean, id: Long): Observable<AppointmentItem> {
        return remoteService.getCustomerAppointment(id.toString())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .flatMap { it.appointment.toAppointmentItemWithLocation()}
                .map {
                    // True means the caller does not want the fetched item saved to the cache.
                    if (isFromCache.not()) {
                        cacheService.saveAppointments(listOf(it), staffCacheService, pricingOptionsDao)
                    }
                    it
                }
    }

    private fun getCachedAppointmentsPage(param: GetCustomerAppointmentsParam): Observable<PageEntity<AppointmentItem>> {
        val cacheParam = param.delegateParam.toCache()
        // This flag is shared by the two zipped sources. The query branch sets it before it emits,
        // and the zipper runs only after both sources have emitted, so it can replace the count
        // with zero.
        var stale = false
        return Observable.zip(
                countCachedAppointments(param),
                cacheService.queryAppointments(
                        cacheParam.offset, cacheParam.count,
                        cacheParam.orderBy, cacheParam.onlyActive, cacheParam.fromEndDate, cacheParam.beforeFromEndDate
                ).toObservable()
                        .flatMap { cachedAppointments ->
                            when {
                                // A stale page wipes every cached appointment, not just the
                                // queried range, and yields empty results. The separately queried
                                // total count is then reported as zero.
                                cachedAppointments.isStale(3L, cacheTimeUnit) -> {
                                    cacheService.clearAppointments()
                                    stale = true
                                    Observable.just(emptyList<AppointmentItem>())
                                }
                                else -> Observable.just(cachedAppointments.map { cache -> cache.toDomainAppointment() })
                            }
                        }
        ) { totalResults: Int, cached: List<AppointmentItem> ->
            PageEntity(totalResultCount = if (stale) 0 else totalResults, results = cached)
        }.subscribeOn(Schedulers.io())
    }

    private fun getAppointmentsNetwork(param: GetCustomerAppointmentsParam, isFromCache: Boolean): Observable<PageEntity<AppointmentItem>> {
        // With beforeFromEndDate, a fromEndDate of 15:30 becomes 15:30 on the previous day.
        // Otherwise it becomes 00:00 on the same day. Only the copy sent to the API changes; the
        // caller's param is untouched.
        val correctedParam = if (param.delegateParam.beforeFromEndDate) {
            param.delegateParam.copy(fromEndDate = param.delegateParam.fromEndDate.minusDays(1L))
        } else {
            param.delegateParam.copy(fromEndDate = param.delegateParam.fromEndDate.with(LocalTime.MIDNIGHT))
        }
        // A missing count becomes 0 and a missing list becomes empty, so a bare response gives an
        // empty page rather than an error.
        return remoteService.getCustomerAppointments(param.customerId, param.copy(delegateParam = correctedParam).toRemote().toMap())
                .toObservable()
                .map { PageEntity(it.count ?: 0, it.appointments?.toList() ?: emptyList()) }
                .flatMap { page -> getItemsWithLocations(page) }
                .map {
                    // Results are saved only when isFromCache is false, together with the staff
                    // and pricing-option DAOs.
                    if (isFromCache.not()) {
                        cacheService.saveAppointments(it.results, staffCacheService, pricingOptionsDao)
                    }
                    it
                }
                .subscribeOn(Schedulers.io())
    }


    private fun getItemsWithLocations(page: PageEntity<Appointment>): Observable<PageEntity<AppointmentItem>> {
        // concatMap looks up locations one appointment at a time and keeps the server order. A
        // single failed lookup fails the whole page.
        return Observable.fromIterable(page.results)
                .concatMap { it.toAppointmentItemWithLocation() }
                .toList()
                .map { PageEntity(page.totalResultCount, it) }
                .toObservable()
    }

    // Sorts the pricing options (slots) of each appointment by their start time.
    private fun sortPricingOptions(list: List<AppointmentItem>): List<AppointmentItem> {
        // sortedBy is stable, so slots with equal start times keep their incoming order; the order
        // of the items is unchanged.
        return list.map { item ->
            val sortedSlots = item.slots.sortedBy { it.startTime }
            item.copy(slots = sortedSlots)
        }
    }

    /**
     * A null appointment or one without a LocationID becomes an error instead of an item without a
     * location. Otherwise a single location lookup is zipped with the appointment.
     */
    private fun Appointment?.toAppointmentItemWithLocation(): Observable<AppointmentItem> =
        when {
            this == null -> Observable.error(IllegalStateException("No valid appointment"))
            this.LocationID == null -> Observable.error(IllegalStateException("No locationId for appointmentId: ${this.ID}"))
            else -> Observable.zip(
                locationRepository.getLocation(locationId = this.LocationID),
                Observable.just(this)
            ) { location, appt ->
                appt.toDomain(location)
            }
        }
}
