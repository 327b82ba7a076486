package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.list.GetLocations
import com.galrelor.brandedapp.feature.location.list.LocationsWithDistanceUseCase
import com.galrelor.brandedapp.feature.location.domain.repository.UserPositionRepository
import f.a.b.j.a
import f.a.b.m.c_2

/**
 * Builds LocationsWithDistanceUseCase from GetLocations and UserPositionRepository.
 * LocationSettingsDefinition resolves it for LocationSearchViewModel.
 */
object LocationPresenterDefinition : Function2<c_2, a, LocationsWithDistanceUseCase> {

    override fun invoke(scope: c_2, params: a): LocationsWithDistanceUseCase {
        return LocationsWithDistanceUseCase(
            scope.i(GetLocations::class, null, null),
            scope.i(UserPositionRepository::class, null, null)
        )
    }

}
