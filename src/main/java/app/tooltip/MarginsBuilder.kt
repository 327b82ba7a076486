/*
 * Collects optional dimension resource ids, one per side, and turns them into pixel padding when
 * build is called; a side that is null becomes 0.
 */
package app.tooltip

import android.content.res.Resources
import tooltip.api.TooltipWindowPadding

class MarginsBuilder(private val resources: Resources) {
    /**
     * These hold dimension resource ids, not pixels; they are converted only in build.
     */
    private var left: Int? = null
    private var top: Int? = null
    private var right: Int? = null
    private var bottom: Int? = null

    fun build() =
        TooltipWindowPadding(
            left = left.asDimensionOrDefault(0),
            top = top.asDimensionOrDefault(0),
            right = right.asDimensionOrDefault(0),
            bottom = bottom.asDimensionOrDefault(0)
        )

    fun setBottom(bottom: Int?) {
        this.bottom = bottom
    }

    fun setLeft(left: Int?) {
        this.left = left
    }

    fun setRight(right: Int?) {
        this.right = right
    }

    /**
     * Looks up a non-null resource id with getDimensionPixelSize, so a fractional size is rounded
     * to whole pixels; a null id yields default without any lookup.
     */
    private fun Int?.asDimensionOrDefault(default: Int): Int {
        return this?.let { resources.getDimensionPixelSize(it) } ?: default
    }


}
