/*
 * Navigation helpers that build NavOptions with four default transition animations, navigate to a
 * deep link with them, and report the controller's top-level destination IDs through
 * getTopLevelIds.
 */
package com.galrelor.brandedapp.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.galrelor.branded.vitabeautybar.R

fun createDefaultNavOptions(): NavOptions = navOptions {
    anim {
        enter = R.anim.nav_default_enter_anim
        exit = R.anim.nav_default_exit_anim
        popEnter = R.anim.nav_default_pop_enter_anim
        popExit = R.anim.nav_default_pop_exit_anim
    }
}

fun NavController.navigateWithDefaultAnimations(deepLink: Uri) {
    navigate(deepLink, createDefaultNavOptions())
}

fun NavController.topLevelDestinations(): Set<Int> {
    // Uses whatever graph is set on the controller at call time.
    val graph = graph
    return getTopLevelIds(graph)
}
