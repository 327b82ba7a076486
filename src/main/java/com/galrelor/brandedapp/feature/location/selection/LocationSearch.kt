/*
 * Declares a search that turns a text term into an Observable of geolocation results.
 */
package com.galrelor.brandedapp.feature.location.selection

import com.galrelor.brandedapp.feature.location.distance.GeolocationEntity
import io.reactivex.Observable

interface LocationSearch {
    fun search(term: String): Observable<GeolocationEntity>
}
