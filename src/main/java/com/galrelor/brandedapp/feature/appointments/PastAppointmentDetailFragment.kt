/*
 * Shows the details of a past appointment and offers to book it again when it has at most one
 * service. Once the base fragment reports the booking settings, the fragment observes the
 * appointment result. It maps the result to a presentation using the location's selectStaff
 * setting and binds the details and the rebook button. Pressing the button asks the view model to
 * rebook by appointmentId. The pricing-option result then opens either a rebook status dialog or
 * an error dialog.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.analytics.newrelic.BreadcrumbLogger
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.appointments.domain.Appointment
import com.galrelor.brandedapp.feature.appointments.domain.PricingOption
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import com.galrelor.brandedapp.feature.appointments.presentation.PricingOptionPresentation
import com.galrelor.brandedapp.feature.appointments.presentation2.toPresentation
import com.galrelor.brandedapp.feature.splash.entity.LocationBookingSettingsEntity
import com.galrelor.brandedapp.shared.ui.click.setOnDebounceClick
import com.galrelor.brandedapp.shared.ui.loading.setLoading
import kotlinx.android.synthetic.main.fragment_past_appointment_detail.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.galrelor.branded.vitabeautybar.R as AppR

class PastAppointmentDetailFragment : BaseAppointmentDetailFragment() {

    private val navArgs by navArgs<PastAppointmentDetailArgs>()
    /**
     * Read lazily, so the navigation arguments are only touched once the fragment actually needs
     * the id.
     */
    override val appointmentId: Long by lazy { navArgs.appointmentId }
    override val viewModel: PastAppointmentDetailViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base view is returned with this screen's layout inflated into its stub; if the stub
        // is not found, the base view comes back unchanged.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            // The base layout hosts a stub that is filled with this screen's content
            findViewById<ViewStub>(R.id.stub)?.apply {
                layoutResource = AppR.layout.fragment_past_appointment_detail
                inflate()
            }
        }
    }

    override fun onBookingSettingsLoaded(bookingSettingsEntity: LocationBookingSettingsEntity) {
        // The observer is tied to viewLifecycleOwner, so it is removed with the view, and the
        // loading indicator is cleared whatever the outcome.
        viewModel.appointment.observe(viewLifecycleOwner, Observer<Result<Appointment>> { result ->
            showLoading(false)
            when (result) {
                is Result.Success -> {
                    val appointmentView = result.data.toPresentation(
                        bookingSettingsEntity.selectStaff
                    )
                    renderAppointment(appointmentView)
                }
                is Result.Error -> {
                    // Clicking the error dialog navigates back, since there is no appointment to
                    // show on this screen.
                    showErrorDialog(result.error, DialogInterface.OnClickListener { _, _ -> findNavController().navigateUp() })
                }
            }
        })
        super.onBookingSettingsLoaded(bookingSettingsEntity)
    }

    private fun renderAppointment(appointmentView: AppointmentView) {
        bindAppointmentDetails(appointmentView)
        bindRebookAction(appointmentView)
    }

    private fun bindRebookAction(appointmentView: AppointmentView) {
        // The button's spinner stops on either outcome; on success the service count is passed so
        // the pricing presentation is built for that many services.
        viewModel.pricingOptionResult.observe(viewLifecycleOwner, Observer<Result<PricingOption>> { result ->
            rebookAction.findViewById<Button>(R.id.button).setLoading(false)
            when (result) {
                is Result.Success -> showRebookStatus(appointmentView, result.data.toPresentation(appointmentView.services.size))
                is Result.Error -> {
                    BreadcrumbLogger.log("Book Appointment", "appointment-booking", "past-appointment-details", "book-again", "failed")
                    showErrorDialog(result.error)
                }
            }
        })
        // With two or more services the action is hidden; with zero or one service it is shown and
        // labelled book again.
        if (appointmentView.services.size > 1) {
            rebookAction.visibility = View.GONE
        } else {
            rebookAction.findViewById<Button>(R.id.button).setText(AppR.string.book_again_action)
            rebookAction.visibility = View.VISIBLE
            // Each debounced click logs a started breadcrumb, shows the button spinner and asks
            // the view model to rebook; the outcome arrives through the pricingOptionResult
            // observer above.
            rebookAction.findViewById<Button>(R.id.button).setOnDebounceClick {
                BreadcrumbLogger.log("Book Appointment", "appointment-booking", "past-appointment-details", "book-again", "started")
                rebookAction.findViewById<Button>(R.id.button).setLoading(true)
                viewModel.rebook(appointmentId)
            }
        }
    }

    private fun showRebookStatus(appointmentView: AppointmentView, rebookStatusView: PricingOptionPresentation) {
        // Nothing is shown if the fragment has no context, for example after it has been detached.
        context?.let { context ->
            RebookStatusDialog.show(context, appointmentView, rebookStatusView, viewModel.rebookListener)
        }
    }
}
