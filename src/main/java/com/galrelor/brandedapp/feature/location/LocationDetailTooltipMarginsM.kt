/*
 * Sets left, right and bottom margins on a MarginsBuilder to the same gutter dimension resource;
 * no top margin is set here.
 */
package com.galrelor.brandedapp.feature.location

import app.tooltip.MarginsBuilder
import com.galrelor.branded.vitabeautybar.R

private val LocationDetailTooltipMarginsM = any@ { marginsBuilder: MarginsBuilder ->
    val dimenResId = R.dimen.tooltip_default_gutterMargin
    marginsBuilder.run {
        setLeft(dimenResId)
        setRight(dimenResId)
        setBottom(dimenResId)
    }
}
