package com.galrelor.brandedapp.feature.more

import app.tooltip.o
import com.galrelor.branded.vitabeautybar.R

/**
 * Configure tooltip gutter margins from the desired dimension resource
 */
internal object TooltipGutterConfig : (o) -> Unit {
    fun applyGutterMargins(marginsBuilder: o) {
        // One dimension resource id feeds d, e and c, so those margins always match
        // SecondTooltipGutterConfig's.
        val default_gutterMargin = R.dimen.tooltip_default_gutterMargin
        marginsBuilder.d(default_gutterMargin)
        marginsBuilder.e(default_gutterMargin)
        marginsBuilder.c(default_gutterMargin)
    }

    override fun invoke(marginsBuilder: o) {
        applyGutterMargins(marginsBuilder)
    }
}
