/*
 * When invoked, hands the builder the tooltip_arrow drawable, b_2.MATCH_PARENT, true and
 * TooltipGuttersAlt, in that order.
 */
package com.galrelor.brandedapp.feature.book

import app.tooltip.b_2
import app.tooltip.k
import com.galrelor.branded.vitabeautybar.R

internal object BookTooltipConfigAlt : (k) -> Unit {

    override fun invoke(builder: k) {
        with(builder) {
            h(R.drawable.tooltip_arrow)
            i(b_2.MATCH_PARENT)
            j(true)
            g(TooltipGuttersAlt)
        }
    }

}
