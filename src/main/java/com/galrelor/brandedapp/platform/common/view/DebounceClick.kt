/*
 * Window and View helpers that keep their original names and forward to the shared view
 * extensions, which are imported with aliases. This package therefore offers the same calls as the
 * view module.
 */
package com.galrelor.brandedapp.platform.common.view

import android.view.View
import android.view.Window
import com.galrelor.brandedapp.view.onDebounceClickDo
import com.galrelor.brandedapp.view.resetStatusBar as resetBar
import com.galrelor.brandedapp.view.setDarkNavigationBarTextColor as setDarkNavigationBarText
import com.galrelor.brandedapp.view.setDarkStatusBarTextColor as setDarkStatusBarText

/**
 * Runs action on a click, ignoring further debounced clicks for one second.
 */
fun View.setOnDebounceClick(action: (View) -> Unit) = onDebounceClickDo(action)

/**
 * Forwards with no arguments; what gets reset is up to the aliased extension.
 */
fun Window.resetStatusBar() = resetBar()

fun Window.setDarkNavigationBarTextColor(darkTextColor: Boolean) = setDarkNavigationBarText(darkTextColor)

fun Window.setDarkStatusBarTextColor(darkTextColor: Boolean) = setDarkStatusBarText(darkTextColor)
