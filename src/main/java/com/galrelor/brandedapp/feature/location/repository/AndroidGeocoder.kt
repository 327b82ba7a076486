/*
 * Resolves a free-text address to one geolocation entity with the Android Geocoder, running the
 * blocking lookup on the IO scheduler and exposing it as an Observable that emits once or errors.
 */
package com.galrelor.brandedapp.feature.location.repository

import android.location.Geocoder

import com.galrelor.brandedapp.feature.location.distance.GeolocationEntity
import com.galrelor.brandedapp.feature.location.selection.LocationSearch
import com.galrelor.brandedapp.feature.location.geocode.toEntity

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class AndroidGeocoder(private val geoCoder: Geocoder) : LocationSearch {
    override fun search(address: String): Observable<GeolocationEntity> =
        Single.fromCallable {
            if (!Geocoder.isPresent()) {
                throw IllegalStateException("GeoCoder not Present")
            }
            // This asks for at most one match, and an empty result list becomes an error rather
            // than an empty stream.
            geoCoder.getFromLocationName(address, 1).firstOrNull()?.toEntity()
                ?: throw IllegalStateException("Unable to retrieve location")
        }
            .subscribeOn(Schedulers.io())
            .toObservable()
}
