/*
 * Passes the default gutter dimension resource to the o builder's d, e and c calls.
 */
package com.galrelor.brandedapp.feature.book

import app.tooltip.o
import com.galrelor.branded.vitabeautybar.R

internal object TooltipGuttersAlt : (o) -> Unit {

    override fun invoke(marginsBuilder: o) {
        val gutterDimenId = R.dimen.tooltip_default_gutterMargin
        marginsBuilder.d(gutterDimenId)
        marginsBuilder.e(gutterDimenId)
        marginsBuilder.c(gutterDimenId)
    }

}
