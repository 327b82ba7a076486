/*
 * Pairs a location id with its display name; equality and hashing use both fields, while toString
 * returns only the name, so printing the object shows its label.
 */
package com.galrelor.brandedapp.feature.login.attempt

class LocationOption(private val id: Long, val locationName: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is LocationOption && id == other.id && locationName == other.locationName
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + locationName.hashCode()
        return result
    }

    override fun toString(): String {
        return locationName
    }
}
