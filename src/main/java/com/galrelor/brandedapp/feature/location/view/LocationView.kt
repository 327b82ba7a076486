/*
 * Carries formatted location text for an appointment list item; only distance is nullable, so it
 * may be absent.
 */
package com.galrelor.brandedapp.feature.location.view

import com.galrelor.brandedapp.shared.ui.list.item.AppointmentItem

data class LocationView(
        val locationId: Long,
        val accountName: String,
        val title: String,
        val address: String,
        val cityStatePostalCode: String,
        val distance: String?,
        val phone: String
) : AppointmentItem
