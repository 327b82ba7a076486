/*
 * Adapts location selection into a Completable: the param is ignored, emitted items are discarded,
 * and only completion or error reaches subscribers.
 */
package com.galrelor.brandedapp.feature.splash.usecase

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.location.list.SelectCurrentLocation
import io.reactivex.Completable

class LoadLocationsUseCase(
    private val getAllLocations: SelectCurrentLocation
) : Executable<Unit, Completable> {
    override fun execute(param: Unit?) = loadLocations()

    fun loadLocations(): Completable = getAllLocations.execute()
        .ignoreElements()
}
