/*
 * Declares the Retrofit endpoints for a customer's appointments, each returning an RxJava Single
 * that emits one parsed response or an error. Confirm and cancel post a body carrying the
 * appointment ID, the GET calls fill path segments from their arguments, and the list call also
 * takes the map built by AppointmentQueryParams.toMap.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.api

import com.galrelor.brandedapp.feature.appointments.data.remote.param.CancelAppointmentRequest
import com.galrelor.brandedapp.feature.appointments.data.remote.param.ConfirmAppointmentRequest
import com.galrelor.brandedapp.feature.appointments.data.remote.result.CancelAppointmentResponse
import com.galrelor.brandedapp.feature.appointments.data.remote.result.GetCancellationInfoByAppointmentReponse
import com.galrelor.brandedapp.feature.appointments.data.remote.result.GetCustomerAppointmentResponse
import com.galrelor.brandedapp.feature.appointments.data.remote.result.GetCustomerAppointmentsResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface AppointmentApi {
    /**
     * Confirmation replies with the same body type as fetching a single appointment.
     */
    @POST("v4.1/customer/appointment/confirm")
    fun confirmAppointment(
        @Body request: ConfirmAppointmentRequest
    ): Single<GetCustomerAppointmentResponse>

    @GET("v4.1/customer/appointment/{appointment_id}")
    fun getCustomerAppointment(
        @Path("appointment_id") appointmentId: String
    ): Single<GetCustomerAppointmentResponse>

    @GET("v4.1/customer/appointment/{appointment_id}/cancellation_info")
    fun getCancellationInfo(
        @Path("appointment_id") appointmentId: String
    ): Single<GetCancellationInfoByAppointmentReponse>

    /**
     * Each map entry becomes one query parameter; suppressing wildcards keeps the Any value type
     * from turning into a Java wildcard, which Retrofit rejects.
     */
    @GET("v4.1/customer/customer/{customer_id}/appointments")
    fun getCustomerAppointments(
        @Path("customer_id") customerId: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<GetCustomerAppointmentsResponse>

    @POST("v4.1/customer/appointment/cancel")
    fun cancelAppointment(
        @Body request: CancelAppointmentRequest
    ): Single<CancelAppointmentResponse>
}
