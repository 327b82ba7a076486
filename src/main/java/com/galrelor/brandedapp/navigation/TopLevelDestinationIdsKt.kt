/*
 * Top-level IDs are the root graph's start destination plus the start destination of each directly
 * nested graph.
 */
package com.galrelor.brandedapp.navigation

import androidx.navigation.NavGraph

fun getTopLevelIds(graph: NavGraph): Set<Int> {
    val set = graph.mapNotNull { it as? NavGraph }.map { g -> g.startDestination }.toMutableSet()
    set += graph.startDestination
    return set
}
