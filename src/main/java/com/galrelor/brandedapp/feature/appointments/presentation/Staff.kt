/*
 * Models the staff choices for a service row, and each subtype is written to a Parcel by hand with
 * its own CREATOR. The three any-staff subtypes parcel only name and selected, since their id is a
 * constant of the type. StaffMemberItem also parcels its id, initials and photo url. hasNoPhoto
 * lets callers decide between loading a photo and drawing a placeholder.
 */
package com.galrelor.brandedapp.feature.appointments.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * The staff shown on a service row: a named staff member or an "any staff" choice. The ids of the
 * any-staff choices are fixed: -10 any, -20 male, -30 female.
 */
sealed class Staff : Parcelable {
    abstract val id: Long
    abstract val name: String
    abstract val selected: Boolean

    /**
     * Only a named staff member can have a photo.
     */
    fun hasNoPhoto(): Boolean = this !is StaffMemberItem || photoUrl.isBlank()

    override fun describeContents() = 0

    /**
     * Written as name, then selected as 1 or 0; createFromParcel reads them back in that order,
     * and any nonzero int counts as selected.
     */
    data class AnyStaffItem(override val name: String, override val selected: Boolean) : Staff() {
        /**
         * A getter rather than a stored field, so the id is never parcelled and is always -10
         * after a round trip.
         */
        override val id: Long get() = -10L

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeInt(if (selected) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<AnyStaffItem> {
            override fun createFromParcel(source: Parcel) = AnyStaffItem(source.readString()!!, source.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<AnyStaffItem>(size)
        }
    }

    data class FemaleStaffItem(override val name: String, override val selected: Boolean) : Staff() {
        override val id: Long get() = -30L

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeInt(if (selected) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<FemaleStaffItem> {
            override fun createFromParcel(source: Parcel) = FemaleStaffItem(source.readString()!!, source.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<FemaleStaffItem>(size)
        }
    }

    data class MaleStaffItem(override val name: String, override val selected: Boolean) : Staff() {
        override val id: Long get() = -20L

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeInt(if (selected) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<MaleStaffItem> {
            override fun createFromParcel(source: Parcel) = MaleStaffItem(source.readString()!!, source.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<MaleStaffItem>(size)
        }
    }

    /**
     * The only subtype whose id is a constructor value, so it is parcelled first, ahead of name,
     * initials, photo url and the selected flag.
     */
    data class StaffMemberItem(
        override val id: Long,
        override val name: String,
        val initials: String,
        val photoUrl: String,
        override val selected: Boolean
    ) : Staff() {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeString(name)
            dest.writeString(initials)
            dest.writeString(photoUrl)
            dest.writeInt(if (selected) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<StaffMemberItem> {
            /**
             * Reads in writeToParcel's order: one long, three strings, then the flag as an int.
             */
            override fun createFromParcel(source: Parcel) = StaffMemberItem(
                source.readLong(), source.readString()!!, source.readString()!!, source.readString()!!, source.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<StaffMemberItem>(size)
        }
    }
}
