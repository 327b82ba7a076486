package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.LocationSearchViewModel
import com.galrelor.brandedapp.feature.location.list.LocationsWithDistanceUseCase
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.location.domain.repository.SelectedLocationRepository
import f.a.b.j.a
import f.a.b.m.c_2

object LocationSettingsDefinition : Function2<c_2, a, LocationSearchViewModel> {

    override fun invoke(scope: c_2, params: a): LocationSearchViewModel {
        // Uses the same two positional flags as LocationSessionDefinition. Index 0 is
        // enableFavorites, index 1 is onlyFavorites, and nulls reach LocationSearchViewModel as
        // they are.
        val enableFavorites: Boolean? = params.a(0, Boolean::class)
        val onlyFavorites: Boolean? = params.a(1, Boolean::class)
        return LocationSearchViewModel(
            scope.i(SelectedLocationRepository::class, null, null),
            scope.i(LocationRepository::class, null, null),
            scope.i(LocationsWithDistanceUseCase::class, null, null),
            enableFavorites,
            onlyFavorites
        )
    }
}
