/*
 * Builds the remote reset-password request from the first name and email, taking the location from
 * the supplied location mode.
 */
package com.galrelor.brandedapp.feature.login.data.remote.param.mapping

import com.galrelor.brandedapp.core.location.mode.usecase.model.LocationMode
import com.galrelor.brandedapp.feature.login.auth.interactor.model.ResetPasswordDetails
import com.galrelor.brandedapp.feature.login.data.remote.param.ResetPasswordRequest

/**
 * Only the mode's firstLocationId is read, converted to Int, for LocationID.
 */
fun ResetPasswordDetails.toResetPasswordRequest(
    locationMode: LocationMode,
): ResetPasswordRequest =
    ResetPasswordRequest(
        Firstname = firstName,
        Email = email,
        LocationID = locationMode.firstLocationId.toInt(),
    )
