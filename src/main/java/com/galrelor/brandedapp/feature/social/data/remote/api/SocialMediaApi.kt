/*
 * Declares two Retrofit suspend GET calls that return decoded social media accounts. One is for a
 * location, looked up by account name, and one is for a group, looked up by UUID. Each value fills
 * the placeholder in its URL path.
 */
package com.galrelor.brandedapp.feature.social.data.remote.api

import com.galrelor.brandedapp.feature.social.data.remote.SocialMediaAccount
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface SocialMediaApi {
    @GET("v5/customer/locations/{accountName}/social-media-accounts")
    @Headers("Accept: application/json")
    suspend fun getLocationSocialMediaAccounts(
        @Path("accountName") accountName: String
    ): List<SocialMediaAccount>

    @GET("v5/customer/group/{groupUuid}/social-media-accounts")
    @Headers("Accept: application/json")
    suspend fun getGroupSocialMediaAccounts(
        @Path("groupUuid") groupUuid: String
    ): List<SocialMediaAccount>
}
