package tooltip.api

import android.view.View

interface TooltipController {
    /**
     * Returns null when no view under the tooltip container carries the tag.
     */
    fun findTooltipView(tag: String): View?

    fun setDismissOnTouchOutside(dismissOnTouchOutside: Boolean)

    /**
     * Runs when a dismissed tooltip is removed.
     */
    fun setDismissAction(action: () -> Unit)

    /**
     * Displays the provided [tooltip] view that is anchored with the [anchor] view.
     *
     * @param[tooltip] The view to display.
     * @param[anchor] The view to anchor the tooltip to. The cutout (if any) is positioned around the
     * visible bounds of the anchor.
     * @param[options] Configuration options for the tooltip.
     */
    fun show(tooltip: View, anchor: View, options: TooltipOptions)
}
