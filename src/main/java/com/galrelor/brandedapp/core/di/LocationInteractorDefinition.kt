package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.list.GetLocationSettingsList
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import f.a.b.j.a
import f.a.b.m.c_2

/**
 * Builds GetLocationSettingsList. Like GetLocationBookingSettings, its only dependency is
 * LocationRepository.
 */
object LocationInteractorDefinition : Function2<c_2, a, GetLocationSettingsList> {

    override fun invoke(scope: c_2, params: a): GetLocationSettingsList {
        return GetLocationSettingsList(scope.i(LocationRepository::class, null, null))
    }

}
