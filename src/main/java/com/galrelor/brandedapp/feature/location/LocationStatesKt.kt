/*
 * Counts distinct state codes; HashSet.add returns false for repeats, so an empty list gives 0.
 */
package com.galrelor.brandedapp.feature.location

import com.galrelor.brandedapp.feature.location.distance.LocationEntity

fun List<LocationEntity>.countStates(): Int {
    val distinctItems = HashSet<String>()
    return filterTo(ArrayList()) { distinctItems.add(it.address.state.code) }.size
}
