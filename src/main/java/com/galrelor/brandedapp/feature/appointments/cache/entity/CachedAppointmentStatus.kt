package com.galrelor.brandedapp.feature.appointments.cache.entity

/**
 * The status codes stored in the `appointments` table.
 */
typealias CachedAppointmentStatus = com.galrelor.brandedapp.feature.appointments.repository.cache.AppointmentStatus2
