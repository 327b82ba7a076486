/*
 * View helpers that forward to click debouncing and touch-area extension in another package;
 * minimumSize is passed on unchanged.
 */
package com.galrelor.brandedapp.common.ui.view

import android.view.View
import com.galrelor.brandedapp.view.onDebounceClickDo
import com.galrelor.brandedapp.view.extendTouchableAreaAtLeast as extendTouchableArea

/**
 * Runs action on a click, ignoring further debounced clicks for one second.
 */
fun View.setOnDebounceClick(action: (View) -> Unit) = onDebounceClickDo(action)

fun View.extendTouchableAreaAtLeast(minimumSize: Int) = extendTouchableArea(minimumSize)
