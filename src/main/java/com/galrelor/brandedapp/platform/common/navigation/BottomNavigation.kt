package com.galrelor.brandedapp.platform.common.navigation

import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galrelor.brandedapp.navigation.setupWithNavController as setupBottomNavigation

/**
 * Shows the bar only on top-level destinations.
 */
fun BottomNavigationView.setupWithNavController(navController: NavController) = setupBottomNavigation(navController)
