package com.galrelor.brandedapp.common.extensions.view

import android.view.View
import com.galrelor.brandedapp.view.onDebounceClickDo

/**
 * Runs action on a click, ignoring further debounced clicks for one second.
 */
fun View.setSafeOnClickListener(action: (View) -> Unit) = onDebounceClickDo(action)
