/*
 * Sets up the shared appointments view model for active appointments, filtered from the current
 * time and sorted by date. It adds no behaviour of its own: it forwards every dependency to
 * AppointmentsBaseViewModel along with the starting query from defaultState.
 */
package com.galrelor.brandedapp.feature.appointments

import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentSortField
import com.galrelor.brandedapp.feature.appointments.domain.interactor.AppointmentCounts
import com.galrelor.brandedapp.feature.appointments.domain.interactor.AppointmentPagingFactory
import com.galrelor.brandedapp.feature.appointments.domain.interactor.CancelAppointmentCompletable
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointmentsForUi
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentsParam
import com.galrelor.brandedapp.feature.location.list.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.login.auth.interactor.LoginStatusInteractor
import com.galrelor.brandedapp.feature.web.url.WebUrls
import org.threeten.bp.OffsetDateTime

/**
 * The base constructor takes its arguments in a different order from this list: the counts come
 * before the list loader, and the web URLs come after location mode. Any change to either
 * signature must keep this positional mapping in step.
 */
class AppointmentsViewModel(
    getPagedAppointments: AppointmentPagingFactory,
    getAppointments: GetAppointmentsForUi,
    getAppointmentsCount: AppointmentCounts,
    clearAppointments: CancelAppointmentCompletable,
    cf2Repository: WebUrls,
    getLocationBookingSettings: GetLocationBookingSettings,
    getLoginStatus: LoginStatusInteractor,
    locationRepository: LocationRepository,
    getLocationMode: LocationModeProvider
) : AppointmentsBaseViewModel(
    getPagedAppointments,
    getAppointmentsCount,
    getAppointments,
    clearAppointments,
    getLocationBookingSettings,
    locationRepository,
    getLocationMode,
    cf2Repository,
    defaultState(),
    getLoginStatus
) {

    companion object {
        // Built on every call so the date filter starts from the current time
        fun defaultState(): GetAppointmentsParam = GetAppointmentsParam(
            page = 0,
            onlyActive = true,
            fromEndDate = OffsetDateTime.now(),
            beforeFromEndDate = false,
            sortBy = listOf(AppointmentSortField.DATE to true)
        )
    }
}
