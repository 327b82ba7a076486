/*
 * Produces the location list by combining the latest menu item types with the latest locations.
 * Each location is kept or dropped based on its matching menu item settings and the filter flags
 * in the parameters. The kept locations are then sorted by the chained sort orders. The list is
 * rebuilt whenever either repository emits.
 */
package com.galrelor.brandedapp.feature.location.list

import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.params.LocationFilterParams
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.splash.entity.MenuItemTypeEntity
import com.galrelor.brandedapp.feature.splash.repository2.MenuItemTypeRepository
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

open class GetLocations(
    private val locationRepository: LocationRepository,
    private val menuItemTypesRepository: MenuItemTypeRepository
) : Executable<LocationFilterParams, Observable<List<LocationEntity>>> {

    override fun execute(param: LocationFilterParams?): Observable<List<LocationEntity>> {
        return if (param == null) {
            Observable.error(IllegalArgumentException())
        } else {
            fetchLocations(param)
        }
    }

    fun fetchLocations(params: LocationFilterParams): Observable<List<LocationEntity>> {
        // combineLatest emits nothing until both sources have emitted once. After that, any new
        // emission from either source reruns filtering with the latest value from the other.
        return Observable.combineLatest(
            menuItemTypesRepository.getAllMenuItemTypes(),
            locationRepository.getAllLocations(),
            BiFunction { menuList: List<MenuItemTypeEntity>, list: List<LocationEntity> ->
                this.filterAndSortLocations(params, menuList, list)
            })
    }

    private fun filterAndSortLocations(
        params: LocationFilterParams,
        menuList: List<MenuItemTypeEntity>,
        list: List<LocationEntity>
    ): List<LocationEntity> {
        var selector: Comparator<LocationEntity>? = null
        val sorted = mutableListOf<LocationEntity>()
        for (locationRaw in list) {
            // Menu settings are matched by locationId, and if several entries share an id, find
            // uses the first one.
            val location = menuList.find { it.locationId == locationRaw.id }
            // locations without menu item settings are always kept
            if (location == null ||
                ((params.staffFilter == null || params.staffFilter == location.giftCertificates) &&
                        (params.socialMediaFilter == null || params.socialMediaFilter == location.series))
            ) {
                sorted.add(locationRaw)
            }
        }

        // Earlier pairs are the primary keys and later ones only break ties. For example,
        // [(COUNTRY, true), (NAME, false)] sorts by country ascending and then by businessName
        // descending within each country.
        for (order in params.filters.orEmpty()) {
            // a false flag reverses the order's comparator
            val currentSelector = if (order.second) {
                order.first.comparator
            } else {
                object : Comparator<LocationEntity> {
                    override fun compare(i1: LocationEntity?, i2: LocationEntity?): Int {
                        // Negating the result reverses the order, so 1 becomes -1.
                        return order.first.comparator.compare(i1, i2) * (-1)
                    }
                }
            }
            selector = if (selector != null) {
                selector.then(currentSelector)
            } else {
                currentSelector
            }
        }
        // With no sort pairs, the filtered list keeps its repository order. sortedWith is stable
        // and returns a new list.
        return if (selector != null) {
            sorted.sortedWith(selector)
        } else {
            sorted
        }
    }
}
