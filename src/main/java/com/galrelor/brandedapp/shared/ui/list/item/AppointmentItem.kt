package com.galrelor.brandedapp.shared.ui.list.item

/**
 * A list row showing one bookable item.
 */
interface AppointmentItem
