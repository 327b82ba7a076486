/*
 * Picks the single menu item type entry whose location id matches the one given at construction,
 * and emits it as a one-item stream.
 */
package com.galrelor.brandedapp.feature.splash.repository

import com.galrelor.brandedapp.feature.splash.entity.MenuItemTypeEntity

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class MenuItemTypeFinder(private val locationId: Long) : Function<List<MenuItemTypeEntity>, ObservableSource<out MenuItemTypeEntity>> {

    override fun apply(list: List<MenuItemTypeEntity>): ObservableSource<out MenuItemTypeEntity> {
        // If no entry matches, first throws, and the surrounding flatMap turns that into a stream
        // error.
        return Observable.just(list.first { it.locationId == locationId })
    }

}
