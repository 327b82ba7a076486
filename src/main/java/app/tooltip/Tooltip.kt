/*
 * Builds a tooltip view next to an anchor and returns a handle for closing it. buildTooltip
 * inflates the layout and fills in its text when asked. It turns the settings block into options
 * through TooltipBuilder and gives the view, anchor and options to a new
 * ContentFrameTooltipController. Tooltip keeps that controller and forwards dismissal to it, so
 * each returned handle controls exactly one shown tooltip.
 */
package app.tooltip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import tooltip.impl.AbstractTooltipController
import tooltip.impl.ContentFrameTooltipController

/**
 * The settings block of a tooltip is run on its [TooltipBuilder].
 */
typealias TooltipScope = TooltipBuilder

/**
 * A tooltip that is shown; dismiss plays its exit animation and removes it.
 */
class Tooltip internal constructor(private val controller: AbstractTooltipController) {
    fun dismiss() = controller.dismiss()

    /** A tap outside the tooltip dismisses it; [action] runs once it is removed. */
    fun dismissOnTouchOutside(action: () -> Unit) = apply {
        controller.setDismissOnTouchOutside(true)
        controller.setDismissAction(action)
    }
}

/**
 * Inflates the tooltip layout, tags it, sets its text (when both ids are given) and shows it at
 * anchor, in the content frame this view group belongs to, with the settings of block.
 */
fun ViewGroup.buildTooltip(
    tag: String,
    anchor: View,
    position: TooltipPosition,
    @LayoutRes tooltipLayoutId: Int,
    tooltipTextViewId: Int?,
    textResId: Int?,
    block: TooltipScope.() -> Unit
): Tooltip {
    // Inflated against this view group so it gets matching layout params, but not attached; the
    // controller places it.
    val tooltip = LayoutInflater.from(context).inflate(tooltipLayoutId, this, false)
    tooltip.tag = tag
    if (tooltipTextViewId != null && textResId != null) {
        tooltip.findViewById<TextView>(tooltipTextViewId).setText(textResId)
    }
    val options = TooltipBuilder(this, position).apply(block).build()
    val controller = ContentFrameTooltipController(this)
    controller.show(tooltip, anchor, options)
    return Tooltip(controller)
}
