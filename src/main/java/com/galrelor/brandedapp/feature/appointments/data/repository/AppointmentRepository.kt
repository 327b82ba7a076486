package com.galrelor.brandedapp.feature.appointments.data.repository

import b.o.d_2
import com.galrelor.brandedapp.core.domain.PageEntity
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.appointments.data.AppointmentDetails
import com.galrelor.brandedapp.feature.appointments.data.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetCustomerAppointmentsParam
import e.a.b_2
import e.a.m

/**
 * Appointment access: observe and count calls return m, paging returns d_2.b_2 keyed by Int, and
 * delete or clear return b_2.
 */
interface AppointmentRepository {
    fun observeAppointments(setting: Setting, params: GetCustomerAppointmentsParam): m<PageEntity<AppointmentEntity>>
    fun observeAppointmentsFor(setting: Setting, id: Long): m<AppointmentEntity>
    fun observeAppointment(id: Long): m<AppointmentEntity>
    fun observeAppointmentDetails(id: Long): m<AppointmentDetails>
    /**
     * Takes the same setting and params as observeAppointments.
     */
    fun countAppointments(setting: Setting, params: GetCustomerAppointmentsParam): m<Int>
    fun pagedAppointments(params: GetAppointmentsParam): d_2.b_2<Int, AppointmentEntity>
    fun deleteAppointment(id: Long): b_2
    /**
     * params defaults to null, so callers may clear without passing any.
     */
    fun clearAppointmentsCache(params: GetAppointmentsParam? = null): b_2
}
