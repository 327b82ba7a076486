/*
 * Pairs a customer id with an unchanged list query, as withCustomerId builds it.
 */
package com.galrelor.brandedapp.feature.appointments.params.appointments

data class GetCustomerAppointmentsParam(
        val customerId: String,
        val delegateParam: GetAppointmentsParam
)
