/*
 * Represents a point by latitude and longitude in degrees and orders points by latitude, then by
 * longitude. distanceTo gets the great-circle distance in kilometers from the haversine formula on
 * a sphere of radius 6372.8 km, then converts it to the requested unit.
 */
package com.galrelor.brandedapp.feature.location.distance

import com.galrelor.brandedapp.feature.location.distance.DistanceUnit.KILOMETERS
import com.galrelor.brandedapp.feature.location.distance.DistanceUnit.METERS
import com.galrelor.brandedapp.feature.location.distance.DistanceUnit.MILES
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

data class GeolocationEntity(
    val latitude: Double,
    val longitude: Double
): Comparable<GeolocationEntity> {
    override fun compareTo(other: GeolocationEntity) = compareValuesBy(this, other, { it.latitude }, { it.longitude })

    fun distanceTo(geolocation: GeolocationEntity, unit: DistanceUnit): Double {
        // MILES divides the kilometer result by 1.60934 through KILOMETERS.convertFromKilometers,
        // and METERS multiplies it by 1000 through KILOMETERS.toMeters.
        var distance = haversineDistance(geolocation.latitude, geolocation.longitude, latitude, longitude)
        when(unit) {
            KILOMETERS -> {

            }
            MILES -> {
                distance = KILOMETERS.convertFromKilometers(distance)
            }
            METERS -> {
                distance = KILOMETERS.toMeters(distance)
            }
        }
        return distance
    }

    private fun haversineDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val R = 6372.8 // radius in kilometers

        val sLat1 = Math.toRadians(lat1)
        val sLat2 = Math.toRadians(lat2)
        val dLat = Math.toRadians(lat2 - lat1)
        val dLong = Math.toRadians(lon2 - lon1)

        val a = asin(
            sqrt(
                sin(dLat / 2).pow(2) + sin(dLong / 2).pow(2) * cos(sLat1) * cos(
                    sLat2
                )
            )
        )
        // The asin of the square root is half the central angle, hence the factor 2. For example,
        // points one degree of latitude apart give about 2 × 6372.8 × 0.0087266 ≈ 111.2 km.
        return 2 * R * a
    }
}
