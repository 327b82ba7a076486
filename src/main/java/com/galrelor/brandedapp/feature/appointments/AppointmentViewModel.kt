/*
 * Loads one appointment with its cancellation info, cancels or confirms it, and publishes every
 * outcome through LiveData. A load posts to appointmentResultData and, on success, hands the
 * appointment entity to the base class, which resolves the map coordinates. A cancel posts a
 * one-shot result to actionResults. A successful cancel also replaces the shown appointment
 * through the mediator, while mappedActionResults reduces each outcome to success or error. A
 * confirm reports only a Boolean through actionSuccessData. All subscriptions go into the
 * disposables shared with the base class.
 */
package com.galrelor.brandedapp.feature.appointments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultTransformer
import com.galrelor.brandedapp.core.functional.SingleEventLiveData
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentDetails
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentSummary
import com.galrelor.brandedapp.feature.appointments.domain.interactor.CancelAppointmentWithSync
import com.galrelor.brandedapp.feature.appointments.domain.interactor.CancelAppointmentWithSyncCompletable
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointmentWithCancellationInfo
import com.galrelor.brandedapp.feature.location.list.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.selection.LocationSearch
import com.galrelor.brandedapp.feature.web.url.WebUrls

class AppointmentViewModel(
    private val getAppointmentUseCase: GetAppointmentWithCancellationInfo,
    private val confirmAppointmentUseCase: CancelAppointmentWithSyncCompletable,
    private val cancelAppointmentUseCase: CancelAppointmentWithSync,
    private val cf2Repository: WebUrls,
    getLocationBookingSettings: GetLocationBookingSettings,
    geoCoderRepository: LocationSearch,
    getLocationMode: LocationModeProvider,
) : BaseLocationViewModel(
    getLocationBookingSettings, geoCoderRepository, getLocationMode
) {
    // Private MutableLiveData and its exposed immutable LiveData
    private val actionResults = SingleEventLiveData<Result<AppointmentSummary>>()
    /**
     * The summary is dropped. Any result that is not an Error becomes success(Unit), so observers
     * learn only whether the cancel failed.
     */
    val mappedActionResults = actionResults.map {
        when(it) {
            is Result.Error -> Result.error(it.error)
            else -> Result.success(Unit)
        }
    }

    // Private MediatorLiveData and its exposed immutable LiveData
    private val appointmentResultData = MutableLiveData<Result<AppointmentSummary>>()
    /**
     * Merges loaded and cancelled appointments, with the latest emission winning. Action errors
     * are ignored, so a failed cancel leaves the loaded appointment on screen. A MediatorLiveData
     * follows its sources only while it has an active observer.
     */
    private val appointmentResults = MediatorLiveData<Result<AppointmentSummary>>().apply {
        addSource(appointmentResultData) { result -> value = result }
        addSource(actionResults) { result ->
            when (result) {
                is Result.Success -> value = result
                else -> {}
            }
        }
    }


    // Private MutableLiveData and its exposed immutable LiveData
    private val actionSuccessData = MutableLiveData<Boolean>()
    private val actionSuccessResults: LiveData<Boolean> = actionSuccessData

    /**
     * Reads the mediator's current value rather than observing it. It is null unless the last
     * merged result was a Success, and it is only current while getAppointmentResults() is being
     * observed.
     */
    val locationPhone: String?
        get() = when (val result = appointmentResults.value) {
            is Result.Success -> { result.data?.appointment?.location?.phone }
            else -> null
        }

    override fun loadAppointment(appointmentId: Long) {
        disposables.add(
            getAppointmentUseCase
                .execute(appointmentId)
                .compose(ResultTransformer())
                .subscribe { result -> handleAppointment(result) }
        )
    }

    private fun handleAppointment(result: Result<AppointmentSummary>) {
        // Posted before branching, so observers also receive errors. postValue delivers later on
        // the main thread, while the coordinate lookup starts immediately.
        appointmentResultData.postValue(result)
        when (result) {
            is Result.Success -> {
                val appointmentEntity = result.data.appointment
                handleAppointmentEntity(appointmentEntity)
            }
            else -> {
            }
        }
    }

    /**
     * The cancel use case's value is paired with AppointmentDetails.ALREADY_CANCELLED. On success,
     * the mediator then shows that summary in place of the loaded one.
     */
    fun cancelAppointment(appointmentId: Long) {
        disposables.add(
            cancelAppointmentUseCase
                .execute(appointmentId)
                .map { AppointmentSummary(it, AppointmentDetails.ALREADY_CANCELLED) }
                .compose(ResultTransformer())
                .subscribe { actionResults.postValue(it) }
        )
    }

    fun confirmAppointment(appointmentId: Long) {
        disposables.add(
            confirmAppointmentUseCase
                .execute(appointmentId)
                .subscribe({ actionSuccessData.postValue(true) }, { actionSuccessData.postValue(false) } )
        )
    }

    fun getAppointmentResults() : LiveData<Result<AppointmentSummary>> = appointmentResults
    fun buildUrl(accountName: String) = cf2Repository.buildUrl(accountName)
    fun getActionSuccessResults(): LiveData<Boolean> = actionSuccessResults
}
