package com.galrelor.brandedapp.feature.appointments.repository

import androidx.paging.DataSource
import com.galrelor.brandedapp.core.data.remote.error.ApiErrorHandler
import com.galrelor.brandedapp.core.domain.PageEntity
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.core.functional.ErrorResponseTransformer
import com.galrelor.brandedapp.core.util.cache.areStale
import com.galrelor.brandedapp.core.util.cache.isStale
import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.galrelor.brandedapp.feature.appointments.data.remote.api.AppointmentApi
import com.galrelor.brandedapp.feature.appointments.data.remote.mapper.CancellationInfoMapper
import com.galrelor.brandedapp.feature.appointments.data.remote.mapper.toAppointmentItem
import com.galrelor.brandedapp.feature.appointments.data.remote.param.CancelAppointmentRequest
import com.galrelor.brandedapp.feature.appointments.data.remote.param.ConfirmAppointmentRequest
import com.galrelor.brandedapp.feature.appointments.data.remote.param.mapper.AppointmentRequestMapper
import com.galrelor.brandedapp.feature.appointments.data.remote.result.CancelAppointmentResponse
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentDetails
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentItem
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetCustomerAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.data.repository.AppointmentRepository
import com.galrelor.brandedapp.feature.appointments.dao.AppointmentsDao
import com.galrelor.brandedapp.feature.appointments.dao.AppointmentsPricingOptionsDao
import com.galrelor.brandedapp.feature.appointments.repository.cache.mapping.toCacheAppointment
import com.galrelor.brandedapp.feature.appointments.repository.cache.mapping.toDomainAppointment
import com.galrelor.brandedapp.feature.appointments.cache.mapper.AppointmentsCacheMapper
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.staff.database.dao.StaffDataSource

import e.a.j
import e.a.m

import f.c.a.h_2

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
         * Combined with the 3L passed at each staleness check, cached appointments expire after
         * three days.
         */
        private val cacheTimeUnit = TimeUnit.DAYS
    }

    override fun observeAppointments(source: Setting?, param: GetCustomerAppointmentsParam): m<PageEntity<AppointmentItem>> {
        return when (source) {
            null -> getCachedAppointmentsPage(param)
                .z { pageCache ->
                    when {
                        // A total count of zero is taken to mean nothing is cached. The fallback
                        // request passes false, so the fetched page is written to the cache for
                        // later reads.
                        pageCache.totalResultCount == 0 -> {
                            // We don't have anything in cache. Get from the backend
                            getAppointmentsNetwork(param, false)
                        }
                        else -> m.K(pageCache)
                    }
                }

            is Setting.Flag -> getAppointmentsNetwork(param, source.value)
            is Setting.Unset -> getCachedAppointmentsPage(param)
        }.L { page -> PageEntity(page.totalResultCount, sortPricingOptions(page.results)) }
    }

    override fun pagedAppointments(param: GetAppointmentsParam): DataSource.Factory<Int, AppointmentItem> {
        val cacheParam = AppointmentsCacheMapper.toCacheParam(param)
        val factory = cacheService.getAppointments(
            cacheParam.orderBy,
            cacheParam.onlyActive,
            cacheParam.fromEndDate,
            cacheParam.beforeFromEndDate
        )
        return factory
            .mapByPage { source ->
                if (source.areStale(3L, cacheTimeUnit)) {
                    // Clear the cache once its entries are stale
                    clearAppointmentsCache().l().n()
                }
                // Paged results get the same slot ordering as observeAppointments.
                sortPricingOptions(source.map { it.toDomainAppointment() })
            }
    }

    override fun cancelAppointment(id: Long): m<AppointmentItem> {
        return remoteService.cancelAppointment(CancelAppointmentRequest(id))
            .o()
            .h(ErrorResponseTransformer<CancelAppointmentResponse>(ApiErrorHandler.Default))
            .z { response ->
                response.appointment.toAppointmentItemWithLocation()
            }
            .L { item ->
                cacheService.upsert(item.toCacheAppointment())
                // The upsert happens before the item is passed on, so subscribers only see
                // cancellations that are already cached.
                item
            }
            .Y(e.a.g0.a.c())
    }

    override fun clearAppointmentsCache(param: GetAppointmentsParam?): e.a.b_2 {
        return e.a.b_2.j(
                param?.let { AppointmentsCacheMapper.toCacheParam(it) }.let { cacheParams -> Callable {
                    // With params, only rows matching the active flag and date range are deleted.
                    // A null param clears every cached appointment.
                    if (cacheParams != null) {
                        cacheService.deleteAppointments(cacheParams.onlyActive, cacheParams.fromEndDate,
                                cacheParams.beforeFromEndDate)
                    } else {
                        cacheService.clearAppointments()
                    }
                    // The Callable must return a value, so Unit is returned once the deletion
                    // finishes.
                    Unit
                }}
        ).r(e.a.g0.a.c())
    }

    override fun observeAppointmentDetails(id: Long): m<AppointmentDetails> {
        return remoteService.getCancellationInfo(id.toString())
                .j { CancellationInfoMapper.map(it) }
                .n(e.a.g0.a.c())
                .o()
    }

    override fun countAppointments(source: Setting, param: GetCustomerAppointmentsParam): m<Int> {
        return when (source) {
            is Setting.Flag -> countNetworkAppointments(param, source.value)
            is Setting.Unset -> countCachedAppointments(param)
        }
    }

    override fun observeAppointmentsFor(source: Setting?, id: Long): m<AppointmentItem> {
        return when (source) {
            // With no setting, the cache is tried first, and the network lookup passes false so
            // its result gets cached.
            null -> getAppointmentByIdCache(id).Z(getAppointmentByIdNetwork(false, id))
            is Setting.Flag -> getAppointmentByIdNetwork(source.value, id)
            is Setting.Unset -> getAppointmentByIdCache(id)
        }
    }

    override fun confirmAppointment(id: Long): e.a.b_2 {
        val confirmAppointmentRequest = ConfirmAppointmentRequest(appointmentId = id)
        return remoteService.confirmCustomerAppointment(confirmAppointmentRequest)
            .o()
            .L { it.appointment }
            .z { appointment ->
                val locationId = appointment.locationId
                if (locationId != null) {
                    m.i0(
                        locationRepository.getLocation(id = locationId),
                        m.K(appointment)
                    ) { location, appt ->
                        val resultAppointment = appt.toAppointmentItem(location)
                        // The confirmed appointment is stored with its resolved location,
                        // replacing the cached row.
                        resultAppointment.toCacheAppointment()
                    }
                } else {
                    // Without a locationId the appointment cannot be mapped, so confirmation fails
                    // and the cache is left untouched.
                    m.v(IllegalStateException("No locationId for appointmentId: ${appointment.id}"))
                }
            }
            .L { cacheService.update(it) }
            .J()
            .r(e.a.g0.a.c())
    }

    private fun countCachedAppointments(param: GetCustomerAppointmentsParam): m<Int> {
        // The count maps delegateParam the same way the page query does, so count and results
        // share the same filters.
        val cacheParam = AppointmentsCacheMapper.toCacheParam(param.delegateParam)
        return cacheService
                .countAppointments(cacheParam.onlyActive, cacheParam.fromEndDate, cacheParam.beforeFromEndDate)
                .n(e.a.g0.a.c())
                .o()
    }

    private fun countNetworkAppointments(param: GetCustomerAppointmentsParam, onlyActive: Boolean): m<Int> {
        return getAppointmentsNetwork(param, onlyActive).L { it.totalResultCount }
    }

    private fun getAppointmentByIdCache(id: Long): m<AppointmentItem> {
        return cacheService.getAppointmentById(id)
            .d { if (it.isStale(3L, cacheTimeUnit)) j.c() else j.f(it) }
            .g { it.toDomainAppointment() }
            .i(e.a.g0.a.c())
            .j()
    }

    private fun getAppointmentByIdNetwork(isFromCache: Boolean, id: Long): m<AppointmentItem> {
        return remoteService.getCustomerAppointment(id.toString())
                .n(e.a.g0.a.c())
                .o()
                .z { it.appointment.toAppointmentItemWithLocation()}
                .L {
                    // Only reads made without the flag set write back to the cache.
                    if (isFromCache.not()) {
                        cacheService.saveAppointments(listOf(it), staffCacheService, pricingOptionsDao)
                    }
                    it
                }
    }

    private fun getCachedAppointmentsPage(param: GetCustomerAppointmentsParam): m<PageEntity<AppointmentItem>> {
        val cacheParam = AppointmentsCacheMapper.toCacheParam(param.delegateParam)
        return m.i0(
                countCachedAppointments(param),
                cacheService.queryAppointments(
                        cacheParam.offset, cacheParam.count,
                        cacheParam.orderBy, cacheParam.onlyActive, cacheParam.fromEndDate, cacheParam.beforeFromEndDate
                ).o()
                        .z { cachedAppointments ->
                            when {
                                // A stale page wipes every cached appointment, not just the
                                // queried range, and yields empty results. The total count is
                                // queried separately and is not reset here.
                                cachedAppointments.areStale(3L, cacheTimeUnit) -> {
                                    cacheService.clearAppointments()
                                    m.K(emptyList<AppointmentItem>())
                                }
                                else -> m.K(cachedAppointments.map { cache -> cache.toDomainAppointment() })
                            }
                        }
        ) { totalResults, cached ->
            PageEntity(totalResultCount = totalResults, results = cached)
        }.Y(e.a.g0.a.c())
    }

    private fun getAppointmentsNetwork(param: GetCustomerAppointmentsParam, isFromCache: Boolean): m<PageEntity<AppointmentItem>> {
        // The backend gets a shifted fromEndDate, adjusted one way when beforeFromEndDate is set
        // and another way otherwise. copy keeps the caller's param unchanged, so the cache path
        // still filters on the original date.
        val correctedParam = if (param.delegateParam.beforeFromEndDate) {
            param.delegateParam.copy(fromEndDate = param.delegateParam.fromEndDate.H(1L))
        } else {
            param.delegateParam.copy(fromEndDate = param.delegateParam.fromEndDate.g(h_2.g))
        }
        return remoteService.getCustomerAppointments(param.customerId, AppointmentRequestMapper.toRemote(param.copy(delegateParam = correctedParam)).toMap())
                .o()
                .L { PageEntity(it.count ?: 0, it.appointments?.toList() ?: emptyList()) }
                .z { page -> getItemsWithLocations(page) }
                .L {
                    if (isFromCache.not()) {
                        cacheService.saveAppointments(it.results, staffCacheService, pricingOptionsDao)
                    }
                    it
                }
                .Y(e.a.g0.a.c())
    }


    private fun getItemsWithLocations(page: PageEntity<Appointment>): m<PageEntity<AppointmentItem>> {
        // Each appointment's location is resolved separately. A single entry that is null or lacks
        // a locationId fails the whole page.
        return m.I(page.results)
                .k { it.toAppointmentItemWithLocation() }
                .e0()
                .j { PageEntity(page.totalResultCount, it) }
                .o()
    }

    // Sorts the pricing options (slots) of each appointment by their start time.
    private fun sortPricingOptions(list: List<AppointmentItem>): List<AppointmentItem> {
        return list.map { item ->
            val sortedSlots = item.slots.sortedBy { it.startTime }
            item.copy(slots = sortedSlots)
        }
    }

    /**
     * A null appointment or a missing locationId is reported as an error rather than returned as a
     * partial item.
     */
    private fun Appointment?.toAppointmentItemWithLocation(): m<AppointmentItem> =
        when {
            this == null -> m.v(IllegalStateException("No valid appointment"))
            this.locationId == null -> m.v(IllegalStateException("No locationId for appointmentId: ${this.id}"))
            else -> m.i0(
                locationRepository.getLocation(id = this.locationId),
                m.K(this)
            ) { location, appt ->
                appt.toAppointmentItem(location)
            }
        }
}
