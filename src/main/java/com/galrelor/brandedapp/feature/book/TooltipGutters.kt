/*
 * Gives the tooltip the default gutter margin on its left, right and bottom sides.
 */
package com.galrelor.brandedapp.feature.book

import app.tooltip.MarginsBuilder
import com.galrelor.branded.vitabeautybar.R

internal object TooltipGutters : (MarginsBuilder) -> Unit {

    override fun invoke(marginsBuilder: MarginsBuilder) {
        // No top margin is set here, so the top keeps whatever the builder uses by default.
        val gutterDimenId = R.dimen.tooltip_default_gutterMargin
        marginsBuilder.setLeft(gutterDimenId)
        marginsBuilder.setRight(gutterDimenId)
        marginsBuilder.setBottom(gutterDimenId)
    }

}
