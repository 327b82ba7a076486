/*
 * Decides whether to go on after a count. For a positive count it runs the zipped request and
 * drops its values, keeping only completion or error. For zero or a negative count it completes at
 * once without subscribing to zipped.
 */
package com.galrelor.brandedapp.feature.location

import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.splash.entity.MenuItemTypeEntity
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class PageContinueFunction(
    private val zipped: Observable<Pair<MenuItemTypeEntity, List<LocationEntity>>>
) : Function<Int, CompletableSource> {
    override fun apply(count: Int): CompletableSource {
        return if (count > 0) {
            zipped.ignoreElements()
        } else {
            Completable.complete()
        }
    }
}
