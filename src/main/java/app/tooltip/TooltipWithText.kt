/*
 * Holds a tooltip layout id, its text view id and optional text; withRoot adds a root layout and
 * tag to produce a TooltipWithRoot.
 */
package app.tooltip

import android.view.ViewGroup

data class TooltipWithText(
    private val tooltipLayoutId: Int,
    private val tooltipTextViewId: Int,
    private val textResId: Int?
) {

    fun withRoot(rootLayout: ViewGroup, tag: String): TooltipWithRoot {
        return TooltipWithRoot(
            tooltipLayoutId,
            rootLayout,
            tooltipTextViewId,
            textResId,
            tag
        )
    }

}
