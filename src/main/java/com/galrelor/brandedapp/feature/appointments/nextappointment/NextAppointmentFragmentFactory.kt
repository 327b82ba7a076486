/*
 * Builds the home card for an appointment as a Fragment that carries the whole AppointmentView as
 * a Parcelable argument. Once the card layout is inflated, the fragment binds the view into it
 * through AppointmentCardBinder.
 */
package com.galrelor.brandedapp.feature.appointments.nextappointment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentCardBinder
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView

/**
 * Builds the home card for the next upcoming appointment.
 */
object NextAppointmentFragmentFactory {

    fun create(appointmentView: AppointmentView): Fragment = NextAppointmentFragment().apply {
        // bundleOf accepts the view because it is Parcelable. onViewCreated reads it back under
        // the same key.
        arguments = bundleOf(NextAppointmentFragment.ARG_APPOINTMENT to appointmentView)
    }
}

/**
 * Shows one appointment card (R.layout.card_appointment) for the appointment in its arguments.
 */
class NextAppointmentFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.card_appointment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the argument is missing, the card stays inflated but nothing is bound into it.
        val appointment = requireArguments().getParcelable<AppointmentView>(ARG_APPOINTMENT) ?: return
        // The cast requires the card layout's root to be a ViewGroup.
        AppointmentCardBinder.bind(view as ViewGroup, appointment)
    }

    companion object {
        const val ARG_APPOINTMENT = "appointment"
    }
}
