package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.storage.local.prefs.user.UserSettingsStore
import com.galrelor.brandedapp.feature.location.list.SelectCurrentLocation
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.location.domain.repository.SelectedLocationRepository
import f.a.b.j.a
import f.a.b.m.c_2

/**
 * Builds SelectCurrentLocation from LocationRepository, UserSettingsStore and
 * SelectedLocationRepository. The arguments are positional, so keep them in constructor order.
 */
object LocationManagerDefinition : Function2<c_2, a, SelectCurrentLocation> {

    override fun invoke(scope: c_2, params: a): SelectCurrentLocation {
        return SelectCurrentLocation(
            scope.i(LocationRepository::class, null, null),
            scope.i(UserSettingsStore::class, null, null),
            scope.i(SelectedLocationRepository::class, null, null)
        )
    }

}
