package com.galrelor.android.tooltip.cutout

import android.content.Context
import android.util.AttributeSet
import com.galrelor.branded.vitabeautybar.R

/**
 * A layout that can contain a tooltip that is pinned to a specific location in the layout.
 * It only applies a background color taken from the theme attributes.
 */
open class DimmingTooltipParentLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int): TooltipParentLayout(context, attrs, defStyleAttr) {

    /**
     * Only the background color is read. If the theme does not define it, no handler runs and the
     * background is left as is.
     */
    private val attributeHandlers = sortedMapOf<Int, AttributeHandler>(
            R.attr.backgroundColor to { a, i ->
                setBackgroundColor(a.getColor(i, 0))
            }
    )

    init {
        applyAttributes()

    }

    private fun applyAttributes() {
        applyStyledAttributes(attributeHandlers)
    }

}
