package com.galrelor.brandedapp.feature.location.repository

import android.annotation.SuppressLint
import com.galrelor.brandedapp.feature.location.data.repository.LocationUnavailableException
import com.galrelor.brandedapp.feature.location.distance.GeolocationEntity
import com.galrelor.brandedapp.feature.location.mapper.toDomain
import com.galrelor.brandedapp.feature.location.selection.LocationFeed
import com.google.android.gms.location.FusedLocationProviderClient
import io.reactivex.Observable

/**
 * The device's last known location. With no permission or no fix the stream fails with
 * [LocationUnavailableException].
 */
class FusedLocationDataSource(private val locationClient: FusedLocationProviderClient) : LocationFeed {

    /**
     * The missing-permission lint is silenced because a SecurityException from the call is caught
     * below and turned into a stream error.
     */
    @SuppressLint("MissingPermission")
    override fun getLocations(): Observable<GeolocationEntity> = Observable.create { emitter ->
        try {
            locationClient.lastLocation
                .addOnSuccessListener { location ->
                    if (location != null) {
                        emitter.onNext(location.toDomain())
                        emitter.onComplete()
                    } else {
                        // tryOnError is used instead of onError, so an error that arrives after
                        // the subscriber has disposed is dropped rather than sent to the global Rx
                        // error handler.
                        emitter.tryOnError(LocationUnavailableException("No last known location"))
                    }
                }
                .addOnFailureListener { emitter.tryOnError(LocationUnavailableException(it.message)) }
        } catch (e: SecurityException) {
            emitter.tryOnError(LocationUnavailableException(e.message))
        }
    }
}
