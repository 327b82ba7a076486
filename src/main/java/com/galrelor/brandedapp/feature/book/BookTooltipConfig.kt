/*
 * Sets up a tooltip builder when invoked with the tooltip_arrow drawable, full parent width and
 * animation, then applies the margins from TooltipGutters.
 */
package com.galrelor.brandedapp.feature.book

import app.tooltip.TooltipSize
import app.tooltip.TooltipBuilder
import com.galrelor.branded.vitabeautybar.R

internal object BookTooltipConfig : (TooltipBuilder) -> Unit {

    override fun invoke(builder: TooltipBuilder) {
        with(builder) {
            setArrowDrawableId(R.drawable.tooltip_arrow)
            setWidth(TooltipSize.MATCH_PARENT)
            setAnimated(true)
            configureMargins(TooltipGutters)
        }
    }

}
