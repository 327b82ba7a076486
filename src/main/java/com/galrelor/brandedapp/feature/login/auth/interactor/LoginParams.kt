/*
 * Prepares account details for submission according to the location mode.
 */
package com.galrelor.brandedapp.feature.login.auth.interactor

import com.galrelor.brandedapp.core.location.mode.usecase.model.LocationMode
import com.galrelor.brandedapp.feature.login.auth.interactor.model.CreateAccountDetails
import com.galrelor.brandedapp.text.onlyDigits

fun CreateAccountDetails.applyLocationMode(locationMode: LocationMode): CreateAccountDetails = copy(
    locationId = when {
        // In single-location mode, firstLocationId overrides the entered id; cellPhone passes
        // through onlyDigits either way.
        locationMode.isSingleLocation -> locationMode.firstLocationId
        else -> locationId
    },
    cellPhone = cellPhone.onlyDigits()
)
