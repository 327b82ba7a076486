/*
 * Pairs two appointment counts for the signed-in customer. The first value is the totalResultCount
 * of each page from GetAppointmentsForUi, already lowered by the date filter. The second is the
 * repository count read from Source.CACHE. Observable.zip pairs them in emission order, so it
 * emits no more pairs than the shorter stream and fails if either stream fails.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.PageEntity
import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.core.domain.source.Source
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.params.appointments.withCustomerId
import com.galrelor.brandedapp.feature.appointments.data.repository.AppointmentRepository
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class AppointmentCounts(private val getCustomerId: GetCustomerId,
                        private val getAppointments: GetAppointmentsForUi,
                        private val appointmentRepository: AppointmentRepository) :

        Executable<GetAppointmentsParam, Observable<Pair<Int, Int>>> {

    override fun execute(param: GetAppointmentsParam?): Observable<Pair<Int, Int>> {
        return param?.let { countAppointments(it) } ?: Observable.error(IllegalArgumentException())
    }

    fun countAppointments(param: GetAppointmentsParam): Observable<Pair<Int, Int>> {
        // since we are counting for this user we need customerId
        val customerId = getCustomerId.execute() ?: return Observable.error(IllegalStateException())
        val customerParam = param.withCustomerId(customerId)

        // The UI source gets the original param because GetAppointments adds the customer id
        // itself; a CACHE source is rejected there, which fails the whole zip.
        return Observable.zip(getAppointments.execute(param).map(PageEntity<*>::totalResultCount),
                appointmentRepository.countAppointments(Source.CACHE, customerParam),
                BiFunction<Int, Int, Pair<Int, Int>> { networkCount: Int, cacheCount: Int -> Pair(networkCount, cacheCount) })
    }
}
