/*
 * Loads pages of appointments for the customer in the stored token and trims each page by end
 * date. execute and invoke share one path: executeForCustomer adds the customer id, observes the
 * repository with the param's own source, and maps every page through filterAppointments. invoke
 * waits only for the first page.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.PageEntity
import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.appointments.domain.Appointment
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.params.appointments.withCustomerId
import com.galrelor.brandedapp.feature.appointments.data.repository.AppointmentRepository
import com.galrelor.brandedapp.feature.login.token.failure.SessionExpiredException
import org.threeten.bp.OffsetDateTime
import io.reactivex.Observable
import kotlinx.coroutines.rx2.awaitFirst

class GetAppointments(
        private val getCustomerId: GetCustomerId,
        private val appointmentsRepository: AppointmentRepository)
    : Executable<GetAppointmentsParam, Observable<PageEntity<Appointment>>>,
        SuspendableFunction<GetAppointmentsParam, PageEntity<Appointment>> {

    override fun execute(param: GetAppointmentsParam?): Observable<PageEntity<Appointment>> {
        return param?.let { executeForCustomer(it) } ?: Observable.error(IllegalArgumentException())
    }

    fun executeForCustomer(param: GetAppointmentsParam): Observable<PageEntity<Appointment>> {
        // A missing id surfaces as SessionExpiredException inside the stream, not as a thrown
        // exception.
        val customerId = getCustomerId.execute() ?: return Observable.error(
                SessionExpiredException()
        )

        val customerParam = param.withCustomerId(customerId)
        return appointmentsRepository.observeAppointments(param.source, customerParam)
                .filterByDate(param.beforeFromEndDate, param.fromEndDate)
    }

    override suspend fun invoke(param: GetAppointmentsParam?): PageEntity<Appointment> {
        // awaitFirst resumes with the first page, rethrows a stream error, and fails if the stream
        // completes empty.
        return execute(param).awaitFirst()
    }

    /**
     * Both comparisons are strict, so an endDate equal to fromEndDate is dropped either way. For
     * example, a page of 10 results with total 25 that loses 3 becomes 7 results with total 22.
     */
    private fun Observable<PageEntity<Appointment>>.filterByDate(beforeFromEndDate: Boolean, fromEndDate: OffsetDateTime): Observable<PageEntity<Appointment>> {
        return map { it.filterAppointments(beforeFromEndDate, fromEndDate) }
    }

}
