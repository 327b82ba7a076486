/*
 * Holds a location's id, names, phone and address, and is made Parcelable by hand so it can travel
 * in a Bundle or Intent.
 */
package com.galrelor.brandedapp.feature.appointments.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * The location of an appointment as shown on its card and detail screen.
 */
data class LocationInfo(
    val id: Long,
    val businessName: String,
    val locationName: String,
    val phone: String,
    val address: String
) : Parcelable {

    val name: String get() = locationName

    override fun describeContents() = 0

    /**
     * Field order here must match createFromParcel, which reads the same five values back in this
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(businessName)
        dest.writeString(locationName)
        dest.writeString(phone)
        dest.writeString(address)
    }

    companion object CREATOR : Parcelable.Creator<LocationInfo> {
        /**
         * Each !! read fails with an exception if that string slot holds null.
         */
        override fun createFromParcel(source: Parcel) = LocationInfo(
            source.readLong(), source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<LocationInfo>(size)
    }
}
