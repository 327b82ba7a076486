package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.storage.local.prefs.user.UserSessionStore
import com.galrelor.brandedapp.feature.location.LocationDetailsViewModel
import com.galrelor.brandedapp.feature.location.list.GetLocationDetails
import com.galrelor.brandedapp.feature.location.domain.repository.FavoriteLocationsRepository
import com.galrelor.brandedapp.feature.location.domain.repository.LocationContactRepository
import com.galrelor.brandedapp.feature.location.domain.repository.SelectedLocationRepository
import com.galrelor.brandedapp.feature.web.data.WebUrlProvider
import f.a.b.j.a
import f.a.b.m.c_2

/**
 * Builds LocationDetailsViewModel from six dependencies. GetLocationDetails among them is built by
 * LocationUseCaseDefinition.
 */
object LocationScreenDefinition : Function2<c_2, a, LocationDetailsViewModel> {

    override fun invoke(scope: c_2, params: a): LocationDetailsViewModel {
        // Six positional arguments. UserSessionStore and SelectedLocationRepository are the same
        // types HomeViewModelDefinition resolves for ClearUserData.
        return LocationDetailsViewModel(
            scope.i(GetLocationDetails::class, null, null),
            scope.i(FavoriteLocationsRepository::class, null, null),
            scope.i(WebUrlProvider::class, null, null),
            scope.i(UserSessionStore::class, null, null),
            scope.i(SelectedLocationRepository::class, null, null),
            scope.i(LocationContactRepository::class, null, null)
        )
    }
}
