package com.galrelor.brandedapp.feature.login.data.remote.param.mapping

import com.galrelor.brandedapp.feature.login.auth.interactor.param.CreateAccountDetails
import com.galrelor.brandedapp.feature.login.data.remote.param.CreateAccountRequest

/**
 * The request takes locationId as an Int, so it is converted here, and allowReceiveEmails is sent
 * as receiveEmails.
 */
fun CreateAccountDetails.toCreateAccountRequest(): CreateAccountRequest =
    CreateAccountRequest(
        firstName = firstName,
        lastName = lastName,
        email = email,
        password = password,
        cellPhone = cellPhone,
        receiveEmails = allowReceiveEmails,
        locationId = locationId.toInt(),
    )
