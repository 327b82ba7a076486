/*
 * Location row that adds a distance label, a select button and a selected marker to the title and
 * address texts filled by LocationViewHolder. The adapters call the three-argument bind. The
 * select button reports onSelectClick, while a tap on the whole row goes through the base class's
 * onItemClick.
 */
package com.galrelor.brandedapp.feature.location

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.common.ui.view.extendTouchableAreaAtLeast
import com.galrelor.brandedapp.common.ui.view.setOnDebounceClick
import com.galrelor.brandedapp.feature.location.view.LocationView

class LocationItemViewHolder constructor(view: View): LocationViewHolder(view) {

    private val distance: TextView = itemView.findViewById(R.id.locationDistance)
    private val selectButton: Button = itemView.findViewById(R.id.selectButton)
    private val selectedMarker: View = itemView.findViewById(R.id.selectedMarker)

    override fun bind(item: LocationView, locationListener: LocationItemClickListener) {
        super.bind(item, locationListener)
        // A null distance hides the label and clears its text, so a recycled row never keeps an
        // earlier row's distance.
        item.distance?.let {
            distance.visibility = View.VISIBLE
            distance.text = itemView.context.getString(R.string.miles_label, it)
        } ?: run {
            distance.visibility = View.GONE
            distance.text = ""
        }
        selectButton.visibility = View.VISIBLE

        // Widens the button's touch target to at least the minimum hit size dimension.
        val hitSize = view.resources.getDimension(R.dimen.button_minimum_hit_size).toInt()
        selectButton.extendTouchableAreaAtLeast(hitSize)

        selectButton.setOnDebounceClick {
            locationListener.onSelectClick(item)
        }
    }

    fun bind(item: LocationView, locationListener: LocationItemClickListener, isSelected: Boolean) {
        bind(item, locationListener)
        // Set on every bind, so a recycled row drops a marker left from its previous position.
        selectedMarker.visibility = if (isSelected) View.VISIBLE else View.GONE
    }
}
