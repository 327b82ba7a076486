/*
 * Builds its view tree in code: a scrolling vertical column holding a progress bar, the hidden
 * appointment card, and two empty ViewStubs for subclasses. On view creation it shows the spinner,
 * observes settingsData and asks for the booking settings. A success goes to
 * onBookingSettingsLoaded, whose default calls observeAppointmentDetailsViewModel, and that loads
 * the appointment by appointmentId. An error hides the spinner and shows a dialog. Subclasses show
 * the appointment through bindAppointment, which hides the spinner and reveals the card.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentCardBinder
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import com.galrelor.brandedapp.feature.splash.entity.LocationBookingSettingsEntity
import com.google.android.gms.maps.GoogleMap
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shared appointment detail screen: the appointment card, then the subclass's own content inflated
 * into one of two stubs (R.id.stub or R.id.upcoming_appointment_details). The location's booking
 * settings load first; the appointment is loaded once they are known.
 */
abstract class BaseAppointmentDetailFragment : Fragment() {

    abstract val viewModel: BaseLocationViewModel

    abstract val appointmentId: Long

    private var progress: ProgressBar? = null
    private var card: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        progress = ProgressBar(context).apply { isIndeterminate = true }
        content.addView(progress)
        // attachToRoot is false, so the card takes the column's layout params but is added
        // explicitly after the progress bar. It stays GONE until bindAppointment.
        card = inflater.inflate(R.layout.card_appointment, content, false).apply { visibility = View.GONE }
        content.addView(card)
        // The stubs are found by these ids for inflating subclass content. Because they sit in the
        // column, that content appears below the card.
        content.addView(ViewStub(context).apply { id = R.id.stub })
        content.addView(ViewStub(context).apply { id = R.id.upcoming_appointment_details })
        return NestedScrollView(context).apply { addView(content) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading(true)
        // Observing with viewLifecycleOwner removes the observer in onDestroyView, so the views
        // nulled there are not touched afterwards. A success does not hide the spinner;
        // bindAppointment does.
        viewModel.settingsData.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Success -> onBookingSettingsLoaded(it.data)
                is Result.Error -> {
                    showLoading(false)
                    onError(it.error)
                }
            }
        }
        // The request comes after the observer is registered, so the result is not missed.
        viewModel.loadLocationBookingSettings()
    }

    /**
     * Subclasses register their observers here and call super, which loads the appointment.
     */
    open fun onBookingSettingsLoaded(bookingSettingsEntity: LocationBookingSettingsEntity) {
        observeAppointmentDetailsViewModel(bookingSettingsEntity)
    }

    open fun observeAppointmentDetailsViewModel(bookingSettings: LocationBookingSettingsEntity) {
        // Runs once for each successful settings value delivered.
        viewModel.loadAppointment(appointmentId)
    }

    open fun onMapReady(googleMap: GoogleMap) {
    }

    fun showLoading(loading: Boolean) {
        progress?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun showProgress(loading: Boolean) = showLoading(loading)

    fun bindAppointment(appointment: AppointmentView) {
        showLoading(false)
        // card is null after onDestroyView, so a late bind does nothing. The cast throws if the
        // layout's root is not a ViewGroup.
        card?.let {
            it.visibility = View.VISIBLE
            AppointmentCardBinder.bind(it as ViewGroup, appointment, expanded = true)
        }
    }

    fun bindAppointmentDetails(appointment: AppointmentView) = bindAppointment(appointment)

    fun showErrorDialog(error: Throwable, listener: DialogInterface.OnClickListener? = null) {
        // Returns silently when the fragment is detached, since there is no context to build the
        // dialog with.
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
            .setMessage(error.message ?: error.toString())
            .setPositiveButton(android.R.string.ok, listener)
            .create()
            .show()
    }

    fun onError(error: Throwable, listener: DialogInterface.OnClickListener? = null) = showErrorDialog(error, listener)

    override fun onDestroyView() {
        // Drops the view references, because the fragment can outlive its view and would otherwise
        // hold the destroyed views.
        progress = null
        card = null
        super.onDestroyView()
    }
}
