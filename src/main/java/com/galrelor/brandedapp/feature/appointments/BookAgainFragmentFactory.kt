/*
 * Builds a home card for a past appointment as a Fragment whose arguments hold only three strings:
 * the appointment's name, its location name and its staff name. BookAgainFragmentFactory.create
 * fills the Bundle. BookAgainFragment reads the Bundle back in onCreateView and draws the card in
 * code. A tap on its button turns the location name into a booking url and opens that url in
 * WebCf2Activity.
 */
package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.appointments.domain.interactor.AppointmentWebUrlMapper
import com.galrelor.brandedapp.feature.appointments.params.appointments.BookServiceUrlParam
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentGroupPresentation
import com.galrelor.brandedapp.feature.appointments.presentation.Staff
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import org.koin.android.ext.android.inject

/**
 * Builds the home "book again" card for a past appointment.
 */
object BookAgainFragmentFactory {

    /**
     * The staff name is stored only when staffItem is a Staff.StaffMemberItem. Any other staff
     * item stores null, and the card then has no staff row.
     */
    fun create(appointment: AppointmentGroupPresentation): Fragment = BookAgainFragment().apply {
        arguments = Bundle().apply {
            putString(BookAgainFragment.ARG_NAME, appointment.appointmentName)
            putString(BookAgainFragment.ARG_LOCATION, appointment.locationInfo.locationName)
            putString(BookAgainFragment.ARG_STAFF, (appointment.staffItem as? Staff.StaffMemberItem)?.name)
        }
    }
}

/**
 * The past appointment's service, location and staff, with a button that opens the location's
 * booking page.
 */
class BookAgainFragment : Fragment() {

    /**
     * Resolved from Koin on first access, and the first access here is the first button tap.
     */
    private val appointmentWebUrlMapper: AppointmentWebUrlMapper by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Throws when the fragment was created without arguments, so it has to come from create or
        // be given an equivalent Bundle.
        val args = requireArguments()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = args.getString(ARG_NAME) })
            addView(TextView(context).apply { text = args.getString(ARG_LOCATION) })
            args.getString(ARG_STAFF)?.let { staff ->
                addView(TextView(context).apply { text = getString(R.string.appointments_with_staff, staff) })
            }
            addView(Button(context).apply {
                setText(R.string.book_again_action)
                setOnClickListener {
                    // The location argument is read at tap time, and a missing value is passed to
                    // the mapper as an empty string.
                    val url = appointmentWebUrlMapper.execute(BookServiceUrlParam(args.getString(ARG_LOCATION).orEmpty()))
                    startActivity(WebCf2Activity.createUrlIntent(it.context, getString(R.string.book_again_action), url))
                }
            })
        }
    }

    companion object {
        const val ARG_NAME = "name"
        const val ARG_LOCATION = "location"
        const val ARG_STAFF = "staff"
    }
}
