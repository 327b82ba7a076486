/*
 * Defines the contract for reading, counting, paging, cancelling, confirming and cache-clearing
 * appointments, leaving the data source to each implementation.
 */
package com.galrelor.brandedapp.feature.appointments.data.repository

import androidx.paging.DataSource
import com.galrelor.brandedapp.core.domain.PageEntity
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.appointments.data.AppointmentDetails
import com.galrelor.brandedapp.feature.appointments.data.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetCustomerAppointmentsParam
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Appointment access: observe and count calls return Observable, paging returns DataSource.Factory
 * keyed by Int, and confirm or clear return Completable.
 */
interface AppointmentRepository {
    /**
     * The setting may be null here, while countAppointments requires a non-null one.
     */
    fun observeAppointments(setting: Setting?, params: GetCustomerAppointmentsParam): Observable<PageEntity<AppointmentEntity>>
    fun observeAppointmentsFor(setting: Setting?, id: Long): Observable<AppointmentEntity>
    /**
     * Cancelling emits the resulting appointment entity rather than only completing.
     */
    fun cancelAppointment(id: Long): Observable<AppointmentEntity>
    fun observeAppointmentDetails(id: Long): Observable<AppointmentDetails>
    fun countAppointments(setting: Setting, params: GetCustomerAppointmentsParam): Observable<Int>
    /**
     * The Int key is the page key the paging library uses to load successive pages of
     * appointments.
     */
    fun pagedAppointments(params: GetAppointmentsParam): DataSource.Factory<Int, AppointmentEntity>
    fun confirmAppointment(id: Long): Completable
    /**
     * With no argument, params is null; what that clears is decided by the implementation.
     */
    fun clearAppointmentsCache(params: GetAppointmentsParam? = null): Completable
}
