package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.list.GetLocations
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.splash.repository2.MenuItemTypeRepository
import f.a.b.j.a
import f.a.b.m.c_2

/**
 * Builds GetLocations from LocationRepository and MenuItemTypeRepository.
 * LocationControllerDefinition and LocationPresenterDefinition both depend on it.
 */
object LocationStateDefinition : Function2<c_2, a, GetLocations> {

    override fun invoke(scope: c_2, params: a): GetLocations {
        return GetLocations(
            scope.i(LocationRepository::class, null, null),
            scope.i(MenuItemTypeRepository::class, null, null)
        )
    }
}
