/*
 * Holds one service row of an appointment card and writes it to a Parcel field by field, so that
 * it can travel inside a Bundle.
 */
package com.galrelor.brandedapp.feature.appointments.presentation

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.OffsetDateTime

/**
 * One service row of an appointment card.
 */
data class AppointmentItem(
    val id: Long,
    val serviceName: String,
    val time: OffsetDateTime,
    val staff: Staff?
) : Parcelable {

    val staffId: Long? get() = staff?.id

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel. The time goes as a
     * Serializable, and staff goes as a Parcelable that may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(serviceName)
        dest.writeSerializable(time)
        dest.writeParcelable(staff, flags)
    }

    companion object CREATOR : Parcelable.Creator<AppointmentItem> {
        /**
         * serviceName is never null when read, because writeToParcel always wrote a non-null
         * String.
         */
        override fun createFromParcel(source: Parcel) = AppointmentItem(
            source.readLong(),
            source.readString()!!,
            source.readSerializable() as OffsetDateTime,
            source.readParcelable(Staff::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<AppointmentItem>(size)
    }
}
