/*
 * Loads one past appointment and, on request, its rebook status, and publishes each as a Result
 * through LiveData that the screen observes. The rebook flow runs in this order: rebook fetches
 * the status into pricingOptionResult, the screen shows RebookStatusDialog, and the dialog's
 * button calls rebookListener. rebookListener needs a successful loadAppointment first, because
 * onRebook reads the loaded appointment from appointmentData. It then builds a booking url from
 * the appointment's first slot and opens it in WebCf2Activity. Both subscriptions are kept in the
 * base class's disposables.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultTransformer
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.feature.appointments.domain.Appointment
import com.galrelor.brandedapp.feature.appointments.domain.PricingOption
import com.galrelor.brandedapp.feature.appointments.domain.interactor.AppointmentWebUrlMapper
import com.galrelor.brandedapp.feature.appointments.domain.interactor.FetchAppointments
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointmentWithRebookStatus
import com.galrelor.brandedapp.feature.appointments.params.appointments.BookServiceUrlParam
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentParam
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import com.galrelor.brandedapp.feature.appointments.presentation.PricingOptionPresentation
import com.galrelor.brandedapp.feature.location.list.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.selection.LocationSearch
import com.galrelor.brandedapp.feature.web.WebCf2Activity

/**
 * Past appointment detail: the appointment, and on "book again" whether and how its first service
 * can be booked again. The chosen booking page opens in the web screen.
 */
class PastAppointmentDetailViewModel(
    private val getAppointment: FetchAppointments,
    private val getAppointmentWithRebookStatus: GetAppointmentWithRebookStatus,
    private val appointmentWebUrlMapper: AppointmentWebUrlMapper,
    getLocationBookingSettings: GetLocationBookingSettings,
    geoCoderRepository: LocationSearch,
    getLocationMode: LocationModeProvider
) : BaseLocationViewModel(getLocationBookingSettings, geoCoderRepository, getLocationMode) {

    /**
     * Holds the Result of the latest load, failures included. Only a Success lets rebookListener
     * open a page.
     */
    private val appointmentData = MutableLiveData<Result<Appointment>>()
    val appointment: LiveData<Result<Appointment>> = appointmentData

    private val pricingOptionData = MutableLiveData<Result<PricingOption>>()
    val pricingOptionResult: LiveData<Result<PricingOption>> = pricingOptionData

    override fun loadAppointment(id: Long) {
        disposables.add(
            getAppointment.execute(GetAppointmentParam(id))
                .compose(ResultTransformer())
                .subscribe { result ->
                    appointmentData.postValue(result)
                    // The base class's handleAppointmentEntity runs only after a successful load;
                    // any other Result is only posted.
                    if (result is Result.Success) handleAppointmentEntity(result.data)
                }
        )
    }

    /**
     * The stream is mapped to the rebook status before it is wrapped in a Result, so observers of
     * pricingOptionResult receive only the PricingOption and never the appointment.
     */
    fun rebook(id: Long) {
        disposables.add(
            getAppointmentWithRebookStatus.execute(id)
                .map { it.rebookStatus }
                .compose(ResultTransformer())
                .subscribe { pricingOptionData.postValue(it) }
        )
    }

    /**
     * Builds the booking url for the first service of the loaded appointment: with its staff
     * member, with a staff choice, or the service menu when the service is unavailable.
     */
    val rebookListener = object : RebookStatusDialog.Listener {
        override fun onRebook(context: Context, appointment: AppointmentView, status: PricingOptionPresentation) {
            // Read at the moment of the tap, so it is the last value that postValue has delivered
            // to the main thread. If that value is null (nothing loaded yet) or is not a Success,
            // the method returns and opens nothing.
            val loaded = (appointmentData.value as? Result.Success)?.data ?: return
            // Only the first slot is booked again. When the appointment has no slots, the
            // treatment id and the staff id both become null.
            val slot = loaded.slots.firstOrNull()
            // Example: a first slot with pricing option 7 and primary staff id 3 under SAME_STAFF
            // gives BookServiceUrlParam(accountName, 7, 3, true). ANOTHER_STAFF or NEW_STAFF drops
            // the 3, SERVICE_AVAILABILITY also passes false, and any other status passes only the
            // account name.
            val param = when (status) {
                PricingOptionPresentation.SERVICE_AVAILABILITY_SAME_STAFF ->
                    BookServiceUrlParam(loaded.location.accountName, slot?.treatmentId, slot?.staff?.id, true)
                PricingOptionPresentation.SERVICE_AVAILABILITY_ANOTHER_STAFF,
                PricingOptionPresentation.SERVICE_AVAILABILITY_NEW_STAFF ->
                    BookServiceUrlParam(loaded.location.accountName, slot?.treatmentId, null, true)
                PricingOptionPresentation.SERVICE_AVAILABILITY ->
                    BookServiceUrlParam(loaded.location.accountName, slot?.treatmentId, null, false)
                else -> BookServiceUrlParam(loaded.location.accountName)
            }
            val url = appointmentWebUrlMapper.execute(param)
            context.startActivity(WebCf2Activity.createUrlIntent(context, context.getString(R.string.book_again_action), url))
        }
    }
}
