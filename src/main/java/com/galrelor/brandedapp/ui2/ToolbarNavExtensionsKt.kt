/*
 * Fluent helpers for Toolbar that connect it to a NavController and set its icon, title and
 * subtitle. The with* helpers return the same toolbar so that calls can be chained.
 */
package com.galrelor.brandedapp.ui2

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.galrelor.brandedapp.navigation.ToolbarNavigationListener
import com.galrelor.brandedapp.navigation.topLevelDestinations

/**
 * Installs the standard navigation wiring first, then adds a ToolbarNavigationListener that
 * receives every later destination change.
 */
fun Toolbar.setupWithNavController(
    showCloseIcon: Boolean,
    navController: NavController,
    onClickListener: View.OnClickListener? = null
) {
    // This call resolves to the androidx extension, not back to this function, because only a
    // NavController is passed.
    setupWithNavController(navController)
    navController.addOnDestinationChangedListener(ToolbarNavigationListener(this, showCloseIcon, onClickListener))
}

fun Toolbar.setupWithNavControllerTopDestinations(navController: NavController) {
    val set = navController.topLevelDestinations()
    // Destinations in this set are treated as top level, so the toolbar shows no Up arrow on them.
    val appBarConfig = AppBarConfiguration(set)
    setupWithNavController(navController, appBarConfig)
}

fun Toolbar.withNavIcon(@DrawableRes iconRes: Int, listener: View.OnClickListener? = null): Toolbar {
    setNavigationIcon(iconRes)
    // A null listener removes any existing click handler from the navigation icon.
    setNavigationOnClickListener (listener)
    return this
}

fun Toolbar.withSubTitle(title: String): Toolbar {
    setSubtitle(title)
    return this
}

fun Toolbar.withTitle(@StringRes titleRes: Int): Toolbar {
    setTitle(titleRes)
    return this
}

fun Toolbar.withTitle(title: String): Toolbar {
    setTitle(title)
    return this
}
