/*
 * Describes the remote employee endpoints for Retrofit, with each call returning an RxJava Single
 * that emits the parsed body once or errors.
 */
package com.galrelor.brandedapp.feature.staff.data.remote

import com.galrelor.brandedapp.core.data.remote.PagedResponse
import com.galrelor.brandedapp.feature.staff.data.remote.param.FindEmployeesRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface EmployeeApi {

    /**
     * Sends the search criteria as the JSON request body and gets back one page of employees.
     */
    @POST("v4.1/customer/employees")
    fun findEmployees(@Body request: FindEmployeesRequest): Single<PagedResponse<Employee>>

    /**
     * The id is passed as a String and placed into the path segment.
     */
    @GET("v4.1/customer/employee/{id}")
    fun getEmployee(@Path("id") employeeId: String): Single<Employee>

}
