/*
 * Holds one appointment card's display data and implements Appointment and AppointmentListItem,
 * with staff details taken from the first service. It is Parcelable by hand: writeToParcel and
 * CREATOR must read and write the same fields in the same order.
 */
package com.galrelor.brandedapp.feature.appointments.presentation

import android.os.Parcel
import android.os.Parcelable
import com.galrelor.brandedapp.base.common.model.appointment.Appointment
import org.threeten.bp.OffsetDateTime

data class AppointmentView(
    override val id: Long,
    val date: OffsetDateTime,
    val endDateTime: OffsetDateTime,
    val time: String,
    override val location: LocationInfo,
    val packageName: String?,
    val totalPrice: String,
    val services: List<AppointmentItem>,
    val hideStaffInfo: Boolean,
    val confirmable: Boolean
) : Appointment, AppointmentListItem, Parcelable {

    private val itemId: Long = id

    /**
     * Both staff and staffId come from the first service and are null when the list is empty.
     */
    override val staff: Staff? = services.getOrNull(0)?.staff

    override val staffId: Long? = services.getOrNull(0)?.staffId

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel field for field, or every
     * later value is misread. The two flags are stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // Both date-times are written as Serializable objects and cast back on read.
        dest.writeSerializable(date)
        dest.writeSerializable(endDateTime)
        dest.writeString(time)
        dest.writeParcelable(location, flags)
        dest.writeString(packageName)
        dest.writeString(totalPrice)
        dest.writeTypedList(services)
        dest.writeInt(if (hideStaffInfo) 1 else 0)
        dest.writeInt(if (confirmable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AppointmentView> {
        /**
         * Only packageName may be null. A null time, location, totalPrice or service list makes
         * the !! throw.
         */
        override fun createFromParcel(source: Parcel) = AppointmentView(
            source.readLong(),
            source.readSerializable() as OffsetDateTime,
            source.readSerializable() as OffsetDateTime,
            source.readString()!!,
            source.readParcelable(LocationInfo::class.java.classLoader)!!,
            source.readString(),
            source.readString()!!,
            source.createTypedArrayList(AppointmentItem.CREATOR)!!,
            source.readInt() != 0,
            source.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<AppointmentView>(size)
    }
}
