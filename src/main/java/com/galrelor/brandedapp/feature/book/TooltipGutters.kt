package com.galrelor.brandedapp.feature.book

import app.tooltip.o
import com.galrelor.branded.vitabeautybar.R

internal object TooltipGutters : (o) -> Unit {

    override fun invoke(marginsBuilder: o) {
        // One gutter dimension goes to all three builder calls, so those margins stay equal.
        val gutterDimenId = R.dimen.tooltip_default_gutterMargin
        marginsBuilder.d(gutterDimenId)
        marginsBuilder.e(gutterDimenId)
        marginsBuilder.c(gutterDimenId)
    }

}
