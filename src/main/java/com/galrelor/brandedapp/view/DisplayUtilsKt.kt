/*
 * Both helpers fill a new DisplayMetrics from this display, then either convert dp to pixels or
 * read the width in pixels.
 */
package com.galrelor.brandedapp.view

import android.util.DisplayMetrics
import android.view.Display
import com.galrelor.brandedapp.ui.convertToPx

fun Display.convertToPx(dp: Int): Int {
    val metrics = DisplayMetrics()
    getMetrics(metrics)
    return metrics.convertToPx(dp)
}

fun Display.deviceWidth(): Int {
    val metrics = DisplayMetrics()
    getMetrics(metrics)
    return metrics.widthPixels
}
