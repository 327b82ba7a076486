/*
 * Holds the account sign-up fields that Moshi maps to JSON keys named exactly like the properties.
 * All are nullable, and the two receive opt-ins default to true.
 */
package com.galrelor.brandedapp.feature.login.data.remote.param

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateAccountRequest(
        val FirstName: String?,
        val LastName: String?,
        val Email: String?,
        val Password: String?,
        val CellPhone: String?,
        val AllowReceivePromotionalEmails: Boolean?,
        val LocationID: Int?,
        val AllowReceiveEmails: Boolean? = true,
        val AllowReceiveSMS: Boolean? = true
)
