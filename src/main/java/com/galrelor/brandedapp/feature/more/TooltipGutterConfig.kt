/*
 * A function object whose invoke forwards to applyGutterMargins; TooltipBuilder passes it as the
 * margins block.
 */
package com.galrelor.brandedapp.feature.more

import app.tooltip.MarginsBuilder
import com.galrelor.branded.vitabeautybar.R

/**
 * Configure tooltip gutter margins from the desired dimension resource
 */
internal object TooltipGutterConfig : (MarginsBuilder) -> Unit {
    fun applyGutterMargins(marginsBuilder: MarginsBuilder) {
        // Left, right and bottom all receive this same dimension resource id; the top margin is
        // not set here.
        val default_gutterMargin = R.dimen.tooltip_default_gutterMargin
        marginsBuilder.setLeft(default_gutterMargin)
        marginsBuilder.setRight(default_gutterMargin)
        marginsBuilder.setBottom(default_gutterMargin)
    }

    override fun invoke(marginsBuilder: MarginsBuilder) {
        applyGutterMargins(marginsBuilder)
    }
}
