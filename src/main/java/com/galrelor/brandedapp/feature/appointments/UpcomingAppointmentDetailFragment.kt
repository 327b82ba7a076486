/*
 * Shows an upcoming appointment's details and lets the user confirm it, cancel it, call the
 * location or open directions. onCreateView inflates the detail layout into a stub, and
 * onViewCreated tints the action icons. observeAppointmentDetailsViewModel subscribes to the
 * loaded appointment and the cancellation results before calling the base version. A loaded
 * summary binds the data and decides which buttons show and what they do. Confirm requests report
 * back through getActionSuccessResults, and cancel requests report back through
 * mappedActionResults; breadcrumb events mark when each flow starts and how it ends.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.common.extensions.button.drawableColor
import com.galrelor.brandedapp.common.extensions.button.loadingFinished
import com.galrelor.brandedapp.common.extensions.button.showLoading
import com.galrelor.brandedapp.common.extensions.context.themeColorAttr
import com.galrelor.brandedapp.common.extensions.uri.directionsUri
import com.galrelor.brandedapp.common.extensions.uri.toPhoneNumberUri
import com.galrelor.brandedapp.common.extensions.view.setSafeOnClickListener
import com.galrelor.brandedapp.core.analytics.newrelic.BreadcrumbLogger
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.appointments.data.error.ServerException
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentSummaryPresentation
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import com.galrelor.brandedapp.feature.appointments.presentation.CancelPolicyResult
import com.galrelor.brandedapp.feature.appointments.presentation.LocationInfo
import com.galrelor.brandedapp.feature.appointments.presentation2.toPresentation
import com.galrelor.brandedapp.feature.splash.entity.LocationBookingSettingsEntity
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpcomingAppointmentDetailFragment : BaseAppointmentDetailFragment(), OnMapReadyCallback {
    private val args: UpcomingAppointmentDetailArgs by navArgs()
    /**
     * Lazy, so the navigation arguments are read only on first use rather than while the fragment
     * is being built. The id is passed to both confirmAppointment and cancelAppointment.
     */
    override val appointmentId: Long by lazy { args.appointmentId }
    override val viewModel: AppointmentViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each emitted Boolean is the outcome of a confirm request started in applyStatusActions.
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so
        // handleConfirmAppointment can call requireView() while it is attached.
        viewModel.getActionSuccessResults().observe(viewLifecycleOwner, Observer {
            handleConfirmAppointment(it)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The detail content is inflated into the stub provided by the base layout
        if (view != null) {
            // inflate() replaces the stub with the detail layout, so the buttons looked up later
            // (cancelAction, callUs, confirmAction and the others) exist only after this step.
            // Nothing is inflated when the base returns no view.
            view.findViewById<ViewStub>(R.id.upcoming_appointment_details).apply {
                layoutResource = R.layout.fragment_upcoming_appointment_detail
                inflate()
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the stub has been inflated in onCreateView, so the three tinted buttons can
        // already be found.
        applyThemeColor()
    }

    override fun observeAppointmentDetailsViewModel(bookingSettings: LocationBookingSettingsEntity) {
        // Every emission hides the progress indicator before branching. On error, the dialog's
        // button navigates up, because the screen has no appointment to show. On success, the data
        // is converted using the location's selectStaff setting.
        viewModel.getAppointmentResults().observe(viewLifecycleOwner, Observer {
            showProgress(false)
            when (it) {
                is Result.Error -> this@UpcomingAppointmentDetailFragment.onError(it.error, DialogInterface.OnClickListener { _, _ ->
                    findNavController().navigateUp()
                })
                is Result.Success -> this@UpcomingAppointmentDetailFragment.onAppointmentSummaryLoaded(it.data.toPresentation(bookingSettings.selectStaff))
            }
        })

        // Emits the result of the cancel request sent from onCancelAppointment. Success shows the
        // cancelled dialog, and failure offers to call the location.
        viewModel.mappedActionResults.observe(viewLifecycleOwner, Observer {
            showProgress(false)
            // Read when each result arrives, and may be null. onEarlyCancelFailed then leaves out
            // the call button, and the dial branch below never runs.
            val phoneNumber = viewModel.locationPhone
            when (it) {
                is Result.Error -> {
                    // Only the positive ("call us") button dials; dismiss just closes the dialog
                    this@UpcomingAppointmentDetailFragment.onEarlyCancelFailed(it.error, phoneNumber, DialogInterface.OnClickListener { _, which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            startActivity(Intent(Intent.ACTION_DIAL, phoneNumber?.toPhoneNumberUri()))
                        }

                    })
                }
                is Result.Success -> this@UpcomingAppointmentDetailFragment.onEarlyCancelSucceed()
            }
        })

        super.observeAppointmentDetailsViewModel(bookingSettings)
    }

    private fun handleConfirmAppointment(status: Boolean) {
        // confirmAction is a container, and its inner view with id button is the one that shows
        // the loading state.
        val confirmActionView: View = requireView().findViewById(R.id.confirmAction)
        val confirmActionButton = confirmActionView.findViewById<Button>(R.id.button)

        val confirmationResultEventStatus: String
        // true replaces the spinner with the success message; false only stops the loading. Either
        // outcome logs "completed" or "failed", which pairs with the "started" event logged when
        // the button was tapped.
        if (status) {
            confirmActionButton.loadingFinished(R.string.confirm_appointment_success_message)
            confirmationResultEventStatus = "completed"
        } else {
            confirmActionButton.showLoading(false)
            confirmationResultEventStatus = "failed"
        }

        BreadcrumbLogger.logEvent("Book Appointment", "appointment-booking", "upcoming-appointment-details", "confirm", confirmationResultEventStatus)
    }

    /**
     * The cancellation step takes the whole summary because the cancel policy result is stored
     * beside the appointment, not inside it.
     */
    private fun onAppointmentSummaryLoaded(appointmentSummary: AppointmentSummaryPresentation) {
        bindAppointment(appointmentSummary.appointment)
        populateData(appointmentSummary.appointment)
        applyActions(appointmentSummary.appointment)
        applyStatusActions(appointmentSummary.appointment)
        applyCancellationActions(appointmentSummary)
    }

    private fun applyThemeColor() {
        // Returns without tinting when the fragment is detached, so a missing context does not
        // throw.
        val context = this.context ?: return
        val accentColor = context.themeColorAttr(R.attr.colorAccent)

        requireView().findViewById<Button>(R.id.cancelAction).apply {
            drawableColor(accentColor, R.drawable.ic_cancel_appointment)
        }

        requireView().findViewById<Button>(R.id.callUs).apply {
            drawableColor(accentColor, R.drawable.ic_call)
        }

        requireView().findViewById<Button>(R.id.directionsAction).apply {
            drawableColor(accentColor, R.drawable.ic_map_marker_small)
        }
    }

    private fun populateData(appointment: AppointmentView) {
        requireView().findViewById<TextView>(R.id.totalAmount).apply {
            text = appointment.totalPrice
        }
    }

    private fun applyCancellationActions(appointmentSummary: AppointmentSummaryPresentation) {
        val appointment = appointmentSummary.appointment
        val cancellationResult = appointmentSummary.cancellationResult

        val cancel = requireView().findViewById<Button>(R.id.cancelAction)
        // For example, ALREADY_CANCELLED hides the button, while EARLY_CANCEL, LATE_CANCEL or
        // NOT_CANCELLABLE keep it visible. The listener keeps the policy result from this bind and
        // only changes when a new summary is loaded.
        cancel.visibility = if (cancellationResult == CancelPolicyResult.ALREADY_CANCELLED) View.GONE else View.VISIBLE
        cancel.setSafeOnClickListener {
            when (cancellationResult) {
                CancelPolicyResult.EARLY_CANCEL -> onCancelAppointment()
                CancelPolicyResult.LATE_CANCEL -> onLateCancel(appointment.location)
                CancelPolicyResult.NOT_CANCELLABLE -> onCancellationNotAllowed(appointment.location)
                else -> { }
            }
        }
    }

    private fun applyActions(appointment: AppointmentView) {
        val phone = appointment.location.phone
        // A null or blank phone hides the call button. Otherwise, the dial intent is built once
        // here and reused on every tap.
        if (phone.isNullOrBlank()) {
            requireView().findViewById<Button>(R.id.callUs).apply { visibility = View.GONE }
        } else {
            val intent = Intent(Intent.ACTION_DIAL, phone.toPhoneNumberUri())
            requireView().findViewById<Button>(R.id.callUs).apply {
                visibility = View.VISIBLE
                setSafeOnClickListener { startActivity(intent) }
            }
        }

        requireView().findViewById<Button>(R.id.directionsAction).apply {
            setSafeOnClickListener {
                // The directions URI is built from the address at tap time, not when the screen is
                // bound.
                val intent = Intent(Intent.ACTION_VIEW, appointment.location.address.directionsUri())
                startActivity(intent)
            }
        }
    }

    private fun applyStatusActions(appointment: AppointmentView) {
        val confirmActionView = requireView().findViewById<View>(R.id.confirmAction)
        // Only confirmable appointments show the confirm control. Its label is reset on each bind,
        // which clears the success text that loadingFinished may have left.
        if (appointment.confirmable) {
            confirmActionView.visibility = View.VISIBLE

            val confirmActionButton = confirmActionView.findViewById<Button>(R.id.button)
            confirmActionButton.setText(R.string.confirm_action)

            confirmActionButton.setSafeOnClickListener {
                BreadcrumbLogger.logEvent("Book Appointment", "appointment-booking", "upcoming-appointment-details", "confirm", "started")
                (it as Button).showLoading(true)
                viewModel.confirmAppointment(appointmentId)
            }
        } else {
            confirmActionView.visibility = View.GONE
        }
    }

    private fun onCancelAppointment() {
        BreadcrumbLogger.logEvent("Book Appointment", "appointment-booking", "upcoming-appointment-details", "early-cancel", "started")
        context?.let {
            MaterialAlertDialogBuilder(it)
                    .setMessage(R.string.cancel_dialog_message)
                    .setPositiveButton(R.string.cancel_positive_action) { dialog, which ->
                        showProgress(true)
                        viewModel.cancelAppointment(appointmentId)
                    }
                    .setNegativeButton(R.string.cancel_negative_action, null)
                    .create()
                    .show()
        }
    }

    private fun onLateCancel(location: LocationInfo) {
        BreadcrumbLogger.logEvent("Book Appointment", "appointment-booking", "upcoming-appointment-details", "late-cancel", "started")
        context?.let {
            // Offers up to three choices. Neutral opens the cancellation policy page for this
            // location's name, inside WebCf2Activity. Negative logs the abandoned attempt as
            // "failed". Positive dials, but is added only when a phone number exists.
            val builder = MaterialAlertDialogBuilder(it)
                    .setMessage(R.string.cancel_late_dialog_message)
                    .setNeutralButton(R.string.cancel_late_view_policy) { dialog, which ->
                        val intent = WebCf2Activity.createUrlIntent(
                                it,
                                getString(R.string.cancellation_policy),
                                viewModel.buildUrl(location.locationName).toString()
                        )
                        startActivity(intent)
                    }
                    .setNegativeButton(R.string.action_dismiss) { dialog, which ->
                        BreadcrumbLogger.logEvent("Book Appointment", "appointment-booking", "upcoming-appointment-details", "late-cancel", "failed")
                    }
            val phone = location.phone
            // With no usable phone, the dialog has no call button, leaving only the policy and
            // dismiss buttons.
            if (!phone.isNullOrBlank()) builder.setPositiveButton(R.string.call_us_action) { dialog, which ->
                startActivity(Intent(Intent.ACTION_DIAL, phone.toPhoneNumberUri()))
            }

            builder.create().show()
        }
    }

    private fun onCancellationNotAllowed(location: LocationInfo) {
        BreadcrumbLogger.logEvent("Book Appointment", "appointment-booking", "upcoming-appointment-details", "not-online-cancellable", "started")
        context?.let {
            // Works like the late-cancel dialog but without the policy link: it offers dismiss,
            // plus a call button when a phone number is present.
            val builder = MaterialAlertDialogBuilder(it)
                    .setMessage(R.string.cancel_appointment_not_cancellable)
                    .setNegativeButton(R.string.action_dismiss) { dialog, which ->
                        BreadcrumbLogger.logEvent("Book Appointment", "appointment-booking", "upcoming-appointment-details", "not-online-cancellable", "failed")
                    }

            val phone = location.phone
            if (!phone.isNullOrBlank()) builder.setPositiveButton(R.string.call_us_action) { dialog, which ->
                startActivity(Intent(Intent.ACTION_DIAL, phone.toPhoneNumberUri()))
            }
            builder.create().show()
        }
    }

    private fun onEarlyCancelSucceed() {
        BreadcrumbLogger.logEvent("Book Appointment", "appointment-booking", "upcoming-appointment-details", "early-cancel", "completed")
        context?.let {
            // Navigating up happens in the dismiss listener, so leaving the screen happens however
            // the dialog closes. The OK button has a null listener and only dismisses.
            MaterialAlertDialogBuilder(it)
                    .setMessage(R.string.cancel_appointment_canceled)
                    .setOnDismissListener { findNavController().navigateUp() }
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show()
        }
    }

    private fun onEarlyCancelFailed(error: Throwable, phone: String?, listener: DialogInterface.OnClickListener) {
        BreadcrumbLogger.logEvent("Book Appointment", "appointment-booking", "upcoming-appointment-details", "early-cancel", "failed")
        // Only a ServerException gets the dialog that prompts the user to call. Any other error
        // goes to onError without a listener. The same listener is attached to the call and
        // dismiss buttons, and it checks which button was pressed.
        if (error is ServerException) {
            context?.let {
                val builder = MaterialAlertDialogBuilder(it)
                // The call button is left out only when phone is null. A non-null phone still adds
                // it here.
                if (phone != null) builder.setPositiveButton(R.string.call_us_action, listener)
                builder
                        .setMessage(R.string.server_error_with_call_prompt)
                        .setNeutralButton(R.string.action_dismiss, listener)
                        .create()
                        .show()
            }
        } else {
            onError(error)
        }
    }

}
