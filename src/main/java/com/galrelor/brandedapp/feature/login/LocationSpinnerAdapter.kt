/*
 * Array adapter that shows LocationEntity items in a spinner. It uses the platform
 * simple_spinner_item TextView layout and replaces its text with each item's presentation
 * locationName. The closed view is coloured from the public showError flag, so the owner sets the
 * flag and the next getView call picks it up.
 */
package com.galrelor.brandedapp.feature.login

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.login.attempt.presentation.toPresentation

internal class LocationSpinnerAdapter(
    context: Context,
    items: List<LocationEntity>,
) : ArrayAdapter<LocationEntity>(
    context,
    android.R.layout.simple_spinner_item,
    items
) {

    /**
     * Read only inside getView, so changing it recolours the closed spinner only when the adapter
     * redraws that view.
     */
    var showError = false

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast holds because simple_spinner_item is a bare TextView; the text set by super is
        // then overwritten with the presentation name.
        return (super.getDropDownView(position, convertView, parent) as TextView).apply {
            text = getItem(position)?.toPresentation()?.locationName
        }
    }

    /**
     * The entity's own id becomes the adapter id, falling back to -1 when getItem yields null.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.id ?: -1L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return (super.getView(position, convertView, parent) as TextView).apply {
            text = getItem(position)?.toPresentation()?.locationName
            // The error colour takes precedence over the position rule below.
            if (showError) {
                setTextColor(ContextCompat.getColor(context, R.color.aurora_red))
            } else {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (position == 0) R.color.secondaryTextColor else R.color.primaryTextColor
                    )
                )
            }
        }
    }
}
