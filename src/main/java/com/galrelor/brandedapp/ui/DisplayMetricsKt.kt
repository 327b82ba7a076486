package com.galrelor.brandedapp.ui

import android.util.DisplayMetrics
import kotlin.math.roundToInt

/**
 * Convert a size from density-independent pixels (dp) to pixels (px) using this display metrics.
 */
fun DisplayMetrics.convertToPx(dp: Int): Int {
    // This rounds to the nearest pixel. With density 2.625, 10dp is 26.25, which becomes 26px.
    return (dp * density).roundToInt()
}
