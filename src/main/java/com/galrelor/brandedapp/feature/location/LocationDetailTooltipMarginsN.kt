/*
 * Passes the same gutter dimension resource to three methods of an o builder: d, e and c.
 */
package com.galrelor.brandedapp.feature.location

import app.tooltip.o
import com.galrelor.branded.vitabeautybar.R

private val LocationDetailTooltipMarginsN = any@ { marginsBuilder: o ->
    val dimenResId = R.dimen.tooltip_default_gutterMargin
    marginsBuilder.run {
        d(dimenResId)
        e(dimenResId)
        c(dimenResId)
    }
}
