/*
 * Makes AppointmentStatus another name for AppointmentStatus2; both denote one type.
 */
package com.galrelor.brandedapp.feature.appointments.repository.cache

typealias AppointmentStatus = AppointmentStatus2
