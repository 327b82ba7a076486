/*
 * Finds the first active appointment the query returns and pairs it with its location's booking
 * settings as an AppointmentState. appointment queries page 0 of GetAppointmentsForUi with an
 * end-date filter set to the current moment. buildNextAppointmentResult chains the settings fetch
 * onto the found appointment. execute and invoke expose that result as an Observable or as a
 * suspending call.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.appointments.domain.Appointment2
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentSortField
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.data.timeline.AppointmentState
import com.galrelor.brandedapp.feature.location.list.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.splash.entity.LocationBookingSettingsEntity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.awaitFirst
import org.threeten.bp.OffsetDateTime

/**
 * Emits UpcomingAppointment for the first active appointment from now on, paired with its
 * location's booking settings. Any error, including there being no appointment, becomes
 * Empty.
 */
class GetNextAppointment(
    private val getAppointments: GetAppointmentsForUi,
    private val getLocationBookingSettings: GetLocationBookingSettings
) : Executable<Unit, Observable<AppointmentState>>, SuspendableFunction<Unit, AppointmentState> {

    fun appointment(): Observable<Appointment2> {

        val sortBy = listOf(AppointmentSortField.DATE to true)

        // The time is read when appointment() is called, not at subscription, so resubscribing to
        // the same Observable keeps that moment.
        val toArg = OffsetDateTime.now()

        val getAppointmentsParam = GetAppointmentsParam(
            page = 0,
            onlyActive = true,
            fromEndDate = toArg,
            beforeFromEndDate = false,
            sortBy = sortBy
        )

        // Only the first non-empty emitted page counts, and its first result is taken. Empty pages
        // emit nothing, and if the source ends without a value, firstOrError signals an error that
        // the result turns into Empty.
        return getAppointments.execute(getAppointmentsParam)
            .flatMap { page ->
                if (page.results.isNotEmpty()) Observable.just(page.results[0])
                else Observable.empty()
            }
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .toObservable()
    }

    fun getBookingSettings(id: Long): Observable<LocationBookingSettingsEntity> {
        return getLocationBookingSettings.execute(id)
    }

    override fun execute(param: Unit?): Observable<AppointmentState> {
        return buildNextAppointmentResult()
    }

    /**
     * Suspends for the first state. If the settings stream completes without emitting, nothing
     * reaches awaitFirst and it throws NoSuchElementException.
     */
    override suspend operator fun invoke(param: Unit?): AppointmentState {
        return execute(param).awaitFirst()
    }

    /**
     * combineLatest with a single appointment emits once for each booking-settings emission. A
     * failed settings fetch also becomes Empty.
     */
    fun buildNextAppointmentResult() =
        appointment()
            .flatMap { appointment: Appointment2 ->
                Observable.combineLatest<Appointment2, LocationBookingSettingsEntity, AppointmentState>(
                    Observable.just(appointment),
                    getBookingSettings(appointment.location.id),
                    AppointmentState::UpcomingAppointment
                )
            }
            .onErrorReturnItem(AppointmentState.Empty)
}
