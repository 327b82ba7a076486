package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.list.GetLocationById
import com.galrelor.brandedapp.feature.location.list.GetLocations
import f.a.b.j.a
import f.a.b.m.c_2

/**
 * Builds GetLocationById on top of GetLocations rather than on LocationRepository directly.
 */
object LocationControllerDefinition : Function2<c_2, a, GetLocationById> {

    override fun invoke(scope: c_2, params: a): GetLocationById {
        return GetLocationById(scope.i(GetLocations::class, null, null))
    }

}
