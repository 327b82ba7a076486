/*
 * Sets a fixed content description on the GoogleMap once its onMapLoaded callback reports loading
 * has finished.
 */
package com.galrelor.brandedapp.feature.appointments

internal class MapLoadedListener(
    private val map: com.google.android.gms.maps.GoogleMap
) : com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        map.setContentDescription("GoogleMapLoaded")
    }
}
