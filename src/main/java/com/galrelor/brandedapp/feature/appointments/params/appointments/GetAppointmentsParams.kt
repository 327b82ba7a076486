/*
 * Wraps a query with a customer id, or turns a skip offset into a zero-based page.
 */
package com.galrelor.brandedapp.feature.appointments.params.appointments

fun GetAppointmentsParam.withCustomerId(customerId: String): GetCustomerAppointmentsParam{
    return GetCustomerAppointmentsParam(customerId, this)
}

fun GetAppointmentsParam.withSkipTop(skip: Int, pageSize: Int): GetAppointmentsParam {
    // With skip 40 and size 20, (60/20)-1 gives page 2; skip 45 also gives 2 because integer
    // division rounds down.
    return copy(page = ((skip + pageSize) / pageSize) - 1 , pageSize = pageSize)
}
