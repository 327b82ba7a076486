package com.galrelor.brandedapp.feature.appointments.presentation

import android.os.Parcelable
import com.galrelor.brandedapp.base.common.model.appointment.Appointment
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AppointmentView(
    override val id: Long,
    val date: f.c.a.k,
    val endDateTime: f.c.a.k,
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
     * staff and staffId come from the first service only, and both are null when services is
     * empty.
     */
    override val staff: Staff? = services.getOrNull(0)?.staff

    override val staffId: Long? = services.getOrNull(0)?.staffId
}
