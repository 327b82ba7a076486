package com.galrelor.brandedapp.framework.ui.view

import android.view.View
import com.galrelor.brandedapp.view.onDebounceClickDo

/**
 * Runs action on a click, ignoring further debounced clicks for one second.
 */
fun View.setOnDebounceClick(action: (View) -> Unit) = onDebounceClickDo(action)
