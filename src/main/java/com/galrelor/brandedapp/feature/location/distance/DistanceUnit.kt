/*
 * Lists the distance units and scales values between them, using 1.60934 as the factor between
 * miles and kilometers.
 */
package com.galrelor.brandedapp.feature.location.distance

enum class DistanceUnit {
    MILES, KILOMETERS, METERS;

    /**
     * Scales by the unit's size in meters: 2 miles becomes 2 × 1.60934 × 1000 = 3218.68, 2
     * kilometers becomes 2000, and meters stay unchanged.
     */
    fun toMeters(distance: Double): Double {
        var calculatedDistance = distance
        when(this) {
            MILES -> {
                calculatedDistance *= 1.60934
                calculatedDistance *= 1000
            }
            KILOMETERS -> {
                calculatedDistance *= 1000
            }
            METERS -> {}
        }
        return calculatedDistance
    }

    fun convertFromKilometers(distance: Double): Double {
        var calculatedDistance = distance
        when(this) {
            KILOMETERS -> calculatedDistance /= 1.60934
            METERS -> {
                calculatedDistance /= 1.60934
                calculatedDistance /= 1000
            }
            MILES -> {}
        }
        return calculatedDistance
    }

    companion object
}
