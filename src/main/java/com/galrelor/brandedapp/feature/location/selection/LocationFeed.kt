/*
 * Declares a source that emits geolocation entities as an RxJava Observable.
 */
package com.galrelor.brandedapp.feature.location.selection

import com.galrelor.brandedapp.feature.location.distance.GeolocationEntity
import io.reactivex.Observable

interface LocationFeed {
    fun getLocations(): Observable<GeolocationEntity>
}
