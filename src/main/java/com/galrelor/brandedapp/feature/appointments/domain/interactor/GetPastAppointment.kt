package com.galrelor.brandedapp.feature.appointments.domain.interactor

/**
 * The most recent past appointment, offered on home as "book again".
 */
typealias GetPastAppointment = GetSuggestedAppointment
