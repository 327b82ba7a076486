/*
 * Shows an alert that describes a past appointment's rebook status. The positive button passes the
 * same context, appointment and status to the Listener, which acts on them. The dismiss button
 * only closes the alert.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.Context
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import com.galrelor.brandedapp.feature.appointments.presentation.PricingOptionPresentation
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Tells whether a past appointment's service can be booked again, and how. "Book again" hands the
 * choice to the listener; NONE shows nothing.
 */
object RebookStatusDialog {

    interface Listener {
        fun onRebook(context: Context, appointment: AppointmentView, status: PricingOptionPresentation)
    }

    fun show(context: Context, appointment: AppointmentView, status: PricingOptionPresentation, listener: Listener) {
        // The when is an expression with no else branch, so it covers every
        // PricingOptionPresentation value, and adding a value without a message here stops the
        // build.
        val message = when (status) {
            // Returns before any builder is created, so for NONE no dialog appears and the
            // listener is never called.
            PricingOptionPresentation.NONE -> return
            PricingOptionPresentation.SERVICE_AVAILABILITY_SAME_STAFF -> R.string.rebook_same_staff
            PricingOptionPresentation.SERVICE_AVAILABILITY_ANOTHER_STAFF -> R.string.rebook_another_staff
            PricingOptionPresentation.SERVICE_AVAILABILITY_NEW_STAFF -> R.string.rebook_new_staff
            PricingOptionPresentation.SERVICE_AVAILABILITY -> R.string.rebook_service_available
            PricingOptionPresentation.SERVICE_MENU -> R.string.rebook_service_unavailable
        }
        MaterialAlertDialogBuilder(context)
            .setMessage(message)
            .setPositiveButton(R.string.book_again_action) { _, _ -> listener.onRebook(context, appointment, status) }
            .setNegativeButton(R.string.action_dismiss, null)
            .create()
            .show()
    }
}
