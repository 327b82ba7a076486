package com.galrelor.brandedapp.feature.location

import com.galrelor.brandedapp.feature.location.view.LocationView

interface LocationItemClickListener {
    /**
     * Called when a location's select button is pressed.
     */
    fun onSelectClick(item: LocationView)

    // Clicking the whole item behaves like selecting it unless overridden
    fun onItemClick(item: LocationView, position: Int) {
        onSelectClick(item)
    }
}
