/*
 * Finds an active appointment filtered to before the current moment and pairs it with its
 * location's booking settings as a PastAppointment state. appointment requests a one-item page
 * sorted by date. buildPastAppointmentResult adds the settings fetch for that appointment's
 * location. execute or invoke return the result as an Observable or a suspending call.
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
 * Emits PastAppointment for an active appointment before now, paired with its location's booking
 * settings. Any error, including there being none, becomes Empty.
 */
class GetSuggestedAppointment(
    private val getAppointments: GetAppointmentsForUi,
    private val getLocationBookingSettings: GetLocationBookingSettings
) : Executable<Unit, Observable<AppointmentState>>, SuspendableFunction<Unit, AppointmentState> {

    fun appointment(): Observable<Appointment2> {

        // Unlike GetNextAppointment, this sorts DATE with false and asks for a page size of 1, so
        // only the first entry of that ordering is fetched.
        val sortBy = listOf(AppointmentSortField.DATE to false)

        // Captured once per call to appointment(), so resubscribing to the same Observable reuses
        // this moment.
        val toArg = OffsetDateTime.now()

        val getAppointmentsParam = GetAppointmentsParam(
            page = 0,
            pageSize = 1,
            onlyActive = true,
            fromEndDate = toArg,
            beforeFromEndDate = true,
            sortBy = sortBy
        )

        // An empty page completes without a value, and firstOrError turns that into an error,
        // which the result maps to Empty.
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

    /**
     * execute ignores its parameter; any value, including null, gives the same stream.
     */
    override fun execute(param: Unit?): Observable<AppointmentState> {
        return buildPastAppointmentResult()
    }

    /**
     * awaitFirst returns the first state. Empty covers errors, but a settings stream that
     * completes with no item leaves it nothing, and it throws NoSuchElementException.
     */
    override suspend operator fun invoke(param: Unit?): AppointmentState {
        return execute(param).awaitFirst()
    }

    /**
     * A failed booking-settings fetch also yields Empty, even when an appointment
     * was found.
     */
    fun buildPastAppointmentResult() =
        appointment()
            .flatMap { appointment: Appointment2 ->
                Observable.combineLatest<Appointment2, LocationBookingSettingsEntity, AppointmentState>(
                    Observable.just(appointment),
                    getBookingSettings(appointment.location.id),
                    AppointmentState::PastAppointment
                )
            }
            .onErrorReturnItem(AppointmentState.Empty)
}
