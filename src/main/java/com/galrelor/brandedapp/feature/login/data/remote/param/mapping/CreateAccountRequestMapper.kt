/*
 * Copies account-creation details field by field into the remote create-account request,
 * converting the location id to Int.
 */
package com.galrelor.brandedapp.feature.login.data.remote.param.mapping

import com.galrelor.brandedapp.feature.login.auth.interactor.model.CreateAccountDetails
import com.galrelor.brandedapp.feature.login.data.remote.param.CreateAccountRequest

/**
 * allowReceiveEmails becomes AllowReceivePromotionalEmails; every other field keeps its meaning
 * under a capitalised key.
 */
fun CreateAccountDetails.toCreateAccountRequest(): CreateAccountRequest =
    CreateAccountRequest(
        FirstName = firstName,
        LastName = lastName,
        Email = email,
        Password = password,
        CellPhone = cellPhone,
        AllowReceivePromotionalEmails = allowReceiveEmails,
        LocationID = locationId.toInt(),
    )
