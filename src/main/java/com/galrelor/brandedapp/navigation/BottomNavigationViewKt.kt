/*
 * Ties a bottom navigation bar to a NavController: a destination listener shows the bar only on
 * top-level destinations and sets it to GONE elsewhere, while NavigationUI handles item selection.
 */
package com.galrelor.brandedapp.navigation

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.setupWithNavController(navController: NavController) {
    // Read once at setup, so the graph must already be set and later graph changes are not picked
    // up.
    val topLevelDestinationsKt = navController.topLevelDestinations()
    navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            visibility = if (destination.id in topLevelDestinationsKt) View.VISIBLE else View.GONE
        }
    })
    NavigationUI.setupWithNavController(this, navController)
}
