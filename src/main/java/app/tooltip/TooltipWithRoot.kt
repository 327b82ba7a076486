/*
 * Holds the layout ids, optional text resource, root layout and tag needed to show a tooltip, and
 * passes them with an anchor and a configuration block to buildTooltip.
 */
package app.tooltip

import android.view.View
import android.view.ViewGroup

data class TooltipWithRoot(
    private val tooltipLayoutId: Int,
    private val rootLayout: ViewGroup,
    private val tooltipTextViewId: Int?,
    private val textResId: Int?,
    private val tag: String
) {

    /**
     * The position is fixed to BOTTOM; block is applied inside buildTooltip.
     */
    fun showAt(anchor: View, block: TooltipScope.() -> Unit): Tooltip {
        val position = TooltipPosition.BOTTOM
        return createTooltip(position, anchor, block)
    }

    private fun createTooltip(
        position: TooltipPosition,
        anchor: View,
        block: TooltipScope.() -> Unit
    ): Tooltip = rootLayout.buildTooltip(
        tag,
        anchor,
        position,
        tooltipLayoutId,
        tooltipTextViewId,
        textResId,
        block
    )

}
