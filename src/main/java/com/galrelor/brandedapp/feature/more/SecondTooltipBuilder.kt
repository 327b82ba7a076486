/*
 * A function object whose invoke routes to configureTooltip, which makes four calls on the given
 * k.
 */
package com.galrelor.brandedapp.feature.more

import app.tooltip.b_2
import app.tooltip.k
import com.galrelor.branded.vitabeautybar.R

/**
 * Configures the tooltip: arrow, full width, animation and gutter margins.
 */
internal object SecondTooltipBuilder : (k) -> Unit {
    /**
     * The calls pass R.drawable.tooltip_arrow, b_2.MATCH_PARENT, true, and then
     * SecondTooltipGutterConfig, in that order.
     */
    fun configureTooltip(tooltipBuilder: k) {
        tooltipBuilder.h(R.drawable.tooltip_arrow)
        tooltipBuilder.i(b_2.MATCH_PARENT)
        tooltipBuilder.j(true)
        tooltipBuilder.g(SecondTooltipGutterConfig)
    }

    override fun invoke(tooltipBuilder: k) {
        configureTooltip(tooltipBuilder)
    }
}
