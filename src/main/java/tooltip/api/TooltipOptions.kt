package tooltip.api

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import com.galrelor.android.tooltip.cutout.TooltipParentLayout

/**
 * Options for configuring the [TooltipController.show]
 *
 * @param[contentGravity] The gravity of the tooltip relative to the anchor view.
 * @param[xOffset] The horizontal offset of the tooltip, relative to the given gravity, by the given [xOffset] pixels.
 * @param[yOffset] The vertical offset of the tooltip, relative to the given gravity, by the given [yOffset] pixels.
 * @param[animateIn] The entrance animation for the tooltip and the arrow.
 * @param[animateOut] The exit animation for the tooltip and the arrow.
 * @param[arrowGravity] The orientation of the arrow.
 * @param[cutoutFactory] A provider of the parent container for the tooltip window. Set this if you
 * need a static cutout around the anchor view.
 * @param[windowPadding] The padding applied to the parent container of the tooltip.
 * @param[arrowDrawableId] The drawable resource id of the tooltip's arrow.
 */
data class TooltipOptions(
    val contentGravity: Int,
    val xOffset: Int = 0,
    val yOffset: Int = 0,
    val animateIn: (wrapper: ViewGroup?, view: View) -> Animator? = { _, _ -> null },
    val animateOut: (wrapper: ViewGroup?, view: View) -> Animator? = { _, _ -> null },
    val arrowGravity: Int? = null,
    val cutoutFactory: TooltipParentLayout.Provider? = null,
    val windowPadding: TooltipWindowPadding = TooltipWindowPadding(),
    val arrowDrawableId: Int? = null
)
