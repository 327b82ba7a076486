/*
 * Emits the first location of each non-empty list that GetLocations produces with default
 * LocationFilterParams. Empty lists are dropped rather than mapped, so the stream stays silent
 * until a list has at least one entry. The coroutine entry point waits for the first such
 * emission.
 */
package com.galrelor.brandedapp.feature.location.list

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.params.LocationFilterParams
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlinx.coroutines.rx2.awaitFirstOrNull

class GetFirstLocation (
    private val getLocations: GetLocations
) : Executable<Unit, Observable<LocationEntity>>, SuspendableFunction<Unit, LocationEntity?> {

    /**
     * Suspends until the first emitted value; null when the stream completes without one.
     */
    override suspend fun invoke(param: Unit?) = execute(param).awaitFirstOrNull()

    /**
     * The Unit parameter is ignored, and the filter parameters are always built fresh here.
     */
    override fun execute(param: Unit?): Observable<LocationEntity> {
        val params = LocationFilterParams()

        return getLocations.execute(params)
            .filter { it.isNotEmpty() }
            .map(FirstLocationSelector)
    }

    /**
     * The element picked is whatever GetLocations puts first after its own filtering and sorting
     * for the default parameters.
     */
    object FirstLocationSelector : Function<List<LocationEntity>, LocationEntity> {
        override fun apply(locations: List<LocationEntity>): LocationEntity {
            // Empty lists are filtered out before this runs.
            return locations.first()
        }
    }
}
