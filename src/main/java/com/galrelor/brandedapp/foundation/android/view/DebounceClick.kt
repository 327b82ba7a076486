/*
 * Forwards click, display and status bar helpers to the shared view extensions, which are imported
 * under aliases. The top-level forms take the Display or Window as a plain parameter instead of a
 * receiver.
 */
package com.galrelor.brandedapp.foundation.android.view

import android.view.Display
import android.view.View
import android.view.Window
import com.galrelor.brandedapp.view.deviceWidth as displayWidth
import com.galrelor.brandedapp.view.onDebounceClickDo
import com.galrelor.brandedapp.view.setDarkStatusBarTextColor as setDarkStatusBarText
import com.galrelor.brandedapp.view.setStatusBarColorInt as setStatusBarColor

/**
 * Runs action on a click, ignoring further debounced clicks for one second.
 */
fun View.setOnDebounceClick(action: (View) -> Unit) = onDebounceClickDo(action)

/**
 * Width of the display in pixels.
 */
fun deviceWidth(display: Display): Int = display.displayWidth()

/**
 * Passes the flag through unchanged to the aliased extension on the given window.
 */
fun setDarkStatusBarTextColor(window: Window, darkTextColor: Boolean) = window.setDarkStatusBarText(darkTextColor)

fun setStatusBarColorInt(window: Window, color: Int) = window.setStatusBarColor(color)
