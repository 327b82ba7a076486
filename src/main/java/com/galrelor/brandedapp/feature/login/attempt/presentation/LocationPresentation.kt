/*
 * Converts a LocationEntity into a LocationOption, keeping its id and using businessName as the
 * shown name.
 */
package com.galrelor.brandedapp.feature.login.attempt.presentation

import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.login.attempt.LocationOption

fun LocationEntity.toPresentation() = LocationOption(id, businessName)
