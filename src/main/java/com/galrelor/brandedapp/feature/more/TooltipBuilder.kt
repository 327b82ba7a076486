/*
 * A function object, usable wherever a (TooltipBuilder) -> Unit is expected, whose invoke forwards
 * to configureTooltip.
 */
package com.galrelor.brandedapp.feature.more

import app.tooltip.TooltipSize
import com.galrelor.branded.vitabeautybar.R

/**
 * Configures the tooltip: arrow, full width, animation and gutter margins.
 */
internal object TooltipBuilder : (app.tooltip.TooltipBuilder) -> Unit {
    fun configureTooltip(tooltipBuilder: app.tooltip.TooltipBuilder) {
        tooltipBuilder.setArrowDrawableId(R.drawable.tooltip_arrow)
        tooltipBuilder.setWidth(TooltipSize.MATCH_PARENT)
        tooltipBuilder.setAnimated(true)
        // TooltipGutterConfig is passed as the margins block rather than as margin values, so the
        // margins come from its applyGutterMargins.
        tooltipBuilder.configureMargins(TooltipGutterConfig)
    }

    override fun invoke(tooltipBuilder: app.tooltip.TooltipBuilder) {
        configureTooltip(tooltipBuilder)
    }
}
