package com.galrelor.brandedapp.feature.common.graphics

import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * This color with [alpha] (0 to 1) of full opacity, e.g. 0.2f keeps 20 percent.
 */
fun Int.transparent(alpha: Float): Int = ColorUtils.setAlphaComponent(this, (alpha * 255).roundToInt())
