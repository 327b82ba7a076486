/*
 * An existing id is never replaced, so repeated calls on one view return the same id.
 */
package com.galrelor.android.tooltip.util

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Gives the view a generated id when it has none, and returns its id.
 */
fun View.ensureId(): Int {
    if (id == View.NO_ID) {
        id = ViewCompat.generateViewId()
    }
    return id
}
