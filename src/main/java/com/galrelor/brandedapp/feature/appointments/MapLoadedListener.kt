package com.galrelor.brandedapp.feature.appointments

/**
 * Keeps the map so the load callback acts on that same instance.
 */
internal class MapLoadedListener(
    private val map: com.google.android.gms.maps.c_2
) : com.google.android.gms.maps.c_2.c_3 {
    override fun a() {
        map.f("GoogleMapLoaded")
    }
}
