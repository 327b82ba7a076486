/*
 * Stand-in for the device's location service (Google Play services' fused location provider can't run under
 * Robolectric): hands the app the location that the run sets, as the device would report it.
 */
package stubs

import com.galrelor.brandedapp.feature.location.distance.GeolocationEntity
import com.galrelor.brandedapp.feature.location.selection.LocationFeed
import io.reactivex.Observable
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

class DeviceLocation(private val location: GeolocationEntity) : LocationFeed {
    override fun getLocations(): Observable<GeolocationEntity> = Observable.just(location)

    companion object {
        /** Puts the device at [location] for the app that runs now (after its Koin has started). */
        fun set(location: GeolocationEntity) =
            loadKoinModules(module(override = true) { single<LocationFeed> { DeviceLocation(location) } })
    }
}
