package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.LocationViewedStore
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.location.domain.repository.SelectedLocationRepository
import f.a.b.j.a
import f.a.b.m.c_2

/**
 * Builds LocationViewedStore from LocationRepository and SelectedLocationRepository. No runtime
 * parameters are read, so params goes unused.
 */
object LocationFlowDefinition : Function2<c_2, a, LocationViewedStore> {

    override fun invoke(scope: c_2, params: a): LocationViewedStore {
        return LocationViewedStore(
            scope.i(LocationRepository::class, null, null),
            scope.i(SelectedLocationRepository::class, null, null)
        )
    }
}
