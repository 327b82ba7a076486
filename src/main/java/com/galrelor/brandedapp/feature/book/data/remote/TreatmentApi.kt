/*
 * Declares the Retrofit endpoints for customer treatments, each returning an RxJava Single that
 * emits one parsed response. Searching sends a request object as the POST body, while the category
 * lookup is a GET built from query parameters.
 */
package com.galrelor.brandedapp.feature.book.data.remote

import com.galrelor.brandedapp.feature.book.data.remote.param.FindTreatmentsRequest
import com.galrelor.brandedapp.feature.book.data.remote.result.TreatmentCategoriesResponse
import com.galrelor.brandedapp.feature.book.data.remote.result.TreatmentsResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TreatmentApi {
    /**
     * The whole FindTreatmentsRequest is serialized as the body, so search filters travel in that
     * object rather than in the URL.
     */
    @POST("v4.1/customer/treatments")
    fun searchTreatments(@Body request: FindTreatmentsRequest): Single<TreatmentsResponse>

    /**
     * The location and culture are non-null and always sent; Retrofit leaves out any nullable
     * Boolean flag passed as null, so the server applies its own default.
     */
    @GET("v4.1/customer/treatment_categories")
    fun getTreatmentCategories(
        @Query("location_id") locationId: String,
        @Query("culture_name") cultureName: String,
        @Query("excludeclassesandworkshops") excludeClassesAndWorkshops: Boolean?,
        @Query("isaddon") isAddon: Boolean?,
        @Query("excludeMembersOnly") excludeMembersOnly: Boolean?
    ) : Single<TreatmentCategoriesResponse>
}
