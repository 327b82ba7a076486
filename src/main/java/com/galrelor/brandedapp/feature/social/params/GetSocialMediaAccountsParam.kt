/*
 * Holds a nullable source id and a forceRefresh flag, which defaults to false.
 */
package com.galrelor.brandedapp.feature.social.params

data class GetSocialMediaAccountsParam(
    val sourceId: String? = null,
    val forceRefresh: Boolean = false
)
