package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.LocationSelectionViewModel
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.location.domain.repository.SelectedLocationRepository
import com.galrelor.brandedapp.feature.splash.repository2.MenuItemTypeRepository
import f.a.b.j.a
import f.a.b.m.c_2

object LocationSessionDefinition : Function2<c_2, a, LocationSelectionViewModel> {

    override fun invoke(scope: c_2, params: a): LocationSelectionViewModel {
        // The flags are read by position: index 0 feeds enableFavorites and index 1 feeds
        // onlyFavorites. Either may be null and is passed on unchanged.
        val enableFavorites: Boolean? = params.a(0, Boolean::class)
        val onlyFavorites: Boolean? = params.a(1, Boolean::class)
        return LocationSelectionViewModel(
            scope.i(SelectedLocationRepository::class, null, null),
            scope.i(LocationRepository::class, null, null),
            scope.i(MenuItemTypeRepository::class, null, null),
            enableFavorites,
            onlyFavorites
        )
    }
}
