package com.galrelor.brandedapp.feature.location.list

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.params.LocationFilterParams
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlinx.coroutines.rx2.awaitFirst

class GetFirstLocation (
    private val getLocations: GetLocations
) : Executable<Unit, LocationEntity?>, SuspendableFunction<Unit, LocationEntity?> {

    /**
     * Suspends until the first emitted value; awaitFirst throws if the stream completes without
     * one.
     */
    override suspend fun invoke(param: Unit) = execute(param).awaitFirst()

    override fun execute(param: Unit?): Observable<LocationEntity?> {
        val params = LocationFilterParams()

        return getLocations.execute(params)
            .map(FirstLocationSelector)
    }

    object FirstLocationSelector : Function<List<LocationEntity>, LocationEntity?> {
        override fun apply(locations: List<LocationEntity>): LocationEntity? {
            // Null when the filtered list is empty.
            return locations.firstOrNull()
        }
    }
}
