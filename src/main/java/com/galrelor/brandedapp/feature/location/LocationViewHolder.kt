/*
 * Base holder that fills a location row's title, address and city/state/postal-code texts. It
 * reports row clicks to the listener together with the holder's position.
 */
package com.galrelor.brandedapp.feature.location

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.common.ui.view.setOnDebounceClick
import com.galrelor.brandedapp.feature.location.view.LocationView

open class LocationViewHolder constructor(val view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Set by bind; reading it before the first bind throws.
     */
    lateinit var item: LocationView
    private val title: TextView = view.findViewById(R.id.locationName)
    private val address: TextView = view.findViewById(R.id.locationAddress)
    private val cityStatePostalCode: TextView = view.findViewById(R.id.locationCityStatePostalCode)

    open fun bind(item: LocationView, locationListener: LocationItemClickListener) {
        this.item = item
        title.text = item.title
        address.text = item.address
        cityStatePostalCode.text = item.cityStatePostalCode

        view.setOnDebounceClick {
            // adapterPosition is read at click time, so it reflects moves since binding and may be
            // NO_POSITION during removal.
            locationListener.onItemClick(item, adapterPosition)
        }
    }
}
