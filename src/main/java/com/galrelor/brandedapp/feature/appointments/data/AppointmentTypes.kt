/*
 * Gives the domain appointment types second names in the data package. These are aliases, not
 * copies, so values pass between code that uses either name with no conversion. Appointment2 and
 * AppointmentEntity both name the same Appointment class.
 */
package com.galrelor.brandedapp.feature.appointments.data

/**
 * The domain types under the data package names some files import.
 */
typealias Appointment2 = com.galrelor.brandedapp.feature.appointments.domain.Appointment
typealias AppointmentEntity = com.galrelor.brandedapp.feature.appointments.domain.Appointment
typealias AppointmentSlot = com.galrelor.brandedapp.feature.appointments.domain.AppointmentSlot
typealias AppointmentCancellationRequest = com.galrelor.brandedapp.feature.appointments.domain.AppointmentCancellationRequest
typealias AppointmentDetails = com.galrelor.brandedapp.feature.appointments.domain.AppointmentDetails
typealias AppointmentSummary = com.galrelor.brandedapp.feature.appointments.domain.AppointmentSummary
typealias PricingOption = com.galrelor.brandedapp.feature.appointments.domain.PricingOption
