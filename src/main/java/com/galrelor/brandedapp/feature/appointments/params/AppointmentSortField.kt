/*
 * Lets the params package name the domain sort field enum directly.
 */
package com.galrelor.brandedapp.feature.appointments.params

typealias AppointmentSortField = com.galrelor.brandedapp.feature.appointments.domain.AppointmentSortField
