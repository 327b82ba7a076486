/*
 * Configures the shared appointments view model for one list by passing the base class its
 * dependencies and a fixed starting query. Loading, paging, counting and clearing all happen in
 * AppointmentsBaseViewModel. The base constructor takes the arguments in a different order:
 * getAppointmentsCount comes before getAppointments, and cf2Repository moves after
 * getLocationMode.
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
 * The past appointments list: appointments that ended before now, newest first.
 */
class AppointmentsViewModel2(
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
        /**
         * defaultState() is evaluated once per construction, so fromEndDate is the moment this
         * view model is created. Page 0, onlyActive true and beforeFromEndDate true select entries
         * that ended before then. DATE paired with false sorts newest first, so yesterday's
         * appointment comes before last week's.
         */
        fun defaultState(): GetAppointmentsParam = GetAppointmentsParam(
            page = 0,
            onlyActive = true,
            fromEndDate = OffsetDateTime.now(),
            beforeFromEndDate = true,
            sortBy = listOf(AppointmentSortField.DATE to false)
        )
    }
}
