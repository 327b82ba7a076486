/*
 * Declares one Retrofit GET endpoint that returns an RxJava Single of a menu group page. The path
 * segment comes from locationsAccountName, and each map entry becomes a query parameter.
 */
package com.galrelor.brandedapp.feature.common.data.remote.menugroup

import com.galrelor.brandedapp.feature.common.data.remote.result.MenuGroupsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface MenuGroupApi {
    @GET("v5/customer/locations/{locationsAccountName}/menu/groups")
    fun fetchMenuGroups(
        @Path("locationsAccountName") locationsAccountName: String,
        @QueryMap menuGroupsParams: Map<String, @JvmSuppressWildcards Any>
    ): Single<MenuGroupsResponse>
}
