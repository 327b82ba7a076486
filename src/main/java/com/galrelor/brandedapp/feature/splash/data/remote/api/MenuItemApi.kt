/*
 * Declares the Retrofit call that loads the menu item types for one location group; the Single
 * emits the parsed list or an error.
 */
package com.galrelor.brandedapp.feature.splash.data.remote.api

import com.galrelor.brandedapp.feature.splash.data.remote.MenuItemType
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface MenuItemApi {

    @Headers("Accept: application/json")
    @GET("v5/customer/group/{locationGroupUuid}/menu/item-types")
    fun fetchMenuItemTypes(
        @Path("locationGroupUuid") locationGroupUuid: String
    ): Single<List<MenuItemType>>
}
