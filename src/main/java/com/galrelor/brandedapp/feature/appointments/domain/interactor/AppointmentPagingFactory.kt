/*
 * Wraps the repository's paged appointment source as an Executable: execute unwraps the nullable
 * parameter and passes it to createDataSource, which returns the repository's DataSource.Factory
 * unchanged.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import androidx.paging.DataSource
import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.appointments.domain.Appointment2
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.data.repository.AppointmentRepository

class AppointmentPagingFactory(
    private val appointmentRepository: AppointmentRepository
) : Executable<GetAppointmentsParam?, DataSource.Factory<Int, Appointment2>> {

    fun createDataSource(getAppointmentsParam: GetAppointmentsParam)
            : DataSource.Factory<Int, Appointment2>
    {
        return appointmentRepository.pagedAppointments(getAppointmentsParam)
    }

    override fun execute(param: GetAppointmentsParam?): DataSource.Factory<Int, Appointment2> {
        // A null parameter throws IllegalArgumentException synchronously at the call, instead of
        // producing a factory.
        return param?.let { createDataSource(it) } ?: throw IllegalArgumentException()
    }
}
