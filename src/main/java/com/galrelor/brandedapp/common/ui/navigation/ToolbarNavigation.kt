package com.galrelor.brandedapp.common.ui.navigation

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import com.galrelor.brandedapp.ui2.setupWithNavControllerTopDestinations as setupTopDestinations

/**
 * Top-level destinations of the graph show no up arrow.
 */
fun Toolbar.setupWithNavControllerTopDestinations(navController: NavController) = setupTopDestinations(navController)
