/*
 * Once the map reports loaded, sets its content description to "GoogleMapLoaded".
 */
package com.galrelor.brandedapp.feature.location

import com.google.android.gms.maps.GoogleMap

private class LocationDetailMapLoadedListener(private val map: GoogleMap) : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        map.setContentDescription("GoogleMapLoaded")
    }
}
