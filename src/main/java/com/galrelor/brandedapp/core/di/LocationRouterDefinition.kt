package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.list.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import f.a.b.j.a
import f.a.b.m.c_2

/**
 * Builds GetLocationBookingSettings from LocationRepository alone. LocationUseCaseDefinition needs
 * it for GetLocationDetails.
 */
object LocationRouterDefinition : Function2<c_2, a, GetLocationBookingSettings> {

    override fun invoke(scope: c_2, params: a): GetLocationBookingSettings {
        return GetLocationBookingSettings(scope.i(LocationRepository::class, null, null))
    }

}
