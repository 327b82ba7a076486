package com.galrelor.brandedapp.feature.staff

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.text.ColoredClickableSpan

/**
 * Clicks use the TextView given here, not the clicked widget, to find the nav controller.
 */
class NavigateToLocationSpan(
    private val view: TextView,
    color: Int
) : ColoredClickableSpan(color) {
    // Go back to the location detail screen if it is on the back stack, otherwise open it
    override fun onClick(widget: View) =
        with(view) {
            // With inclusive set to false, the location screen stays and only the screens above it
            // are popped.
            if (!findNavController().popBackStack(R.id.locationDetailFragment, false))
                findNavController().navigate(R.id.location_detail_nav)
        }
}
