/*
 * Adds an optional arrow and a tooltip view to a TooltipParentLayout, positioning both with
 * ConstraintLayout.LayoutParams. The side is taken from the arrow gravity, which falls back to the
 * opposite of the content gravity. The arrow is constrained against the anchor, and the tooltip is
 * then chained to the arrow, or to the anchor when there is no arrow. The content gravity decides,
 * per axis, whether the tooltip stretches across the parent or wraps and centres on the arrow or
 * anchor.
 */
package app.tooltip

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.galrelor.android.tooltip.cutout.TooltipParentLayout
import tooltip.api.TooltipOptions

fun TooltipParentLayout.addTooltip(tooltip: View, options: TooltipOptions): TooltipParentLayout {

    // For example, arrowGravity null with a content gravity of BOTTOM yields
    // oppositeGravity(BOTTOM), and positionForGravity turns that into the side used for every
    // constraint below.
    val gravity = options.arrowGravity ?: oppositeGravity(options.contentGravity)
    val contentGravity = options.contentGravity
    val position = positionForGravity(gravity)
    setOffset(options.xOffset, options.yOffset)
    // arrow for the tooltip
    var id: Int = this.anchor.id
    // With an arrow, id becomes the arrow's id, so the tooltip attaches to the arrow rather than
    // directly to the anchor.
    createArrowView(options, position, context)?.let { arrow ->
        addView(arrow, arrowLayoutParams(position, anchor.id))
        id = arrow.id
    }

    // Provided tooltip; a size of 0 stretches it between its constraints
    val (height, leftId) = if (shouldAnchorToParentVertically(contentGravity)) {
        // Here 0 serves both as MATCH_CONSTRAINT for the size and as ConstraintLayout's PARENT_ID
        // for the cross-axis constraints, so the tooltip spans the parent. The other branch wraps
        // content and centres on id.
        0 to 0
    } else {
        ViewGroup.LayoutParams.WRAP_CONTENT to id
    }
    val (width, topId) = if (shouldAnchorToParentHorizontally(contentGravity)) {
        0 to 0
    } else {
        ViewGroup.LayoutParams.WRAP_CONTENT to id
    }
    // The pair named leftId feeds the top and bottom constraints, and topId feeds start and end,
    // as tooltipLayoutParams expects.
    addView(tooltip, tooltipLayoutParams(width, height, position, id, topId, leftId))

    return this

}

/**
 * Puts the arrow on the given side of the anchor, touching it, and centres it across the anchor on
 * the other axis.
 */
private fun arrowLayoutParams(position: TooltipPosition, anchorId: Int): ConstraintLayout.LayoutParams {
    return ConstraintLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        when (position) {
            TooltipPosition.START -> {
                endToStart = anchorId
                topToTop = anchorId
                bottomToBottom = anchorId
                horizontalBias = 1f
            }
            TooltipPosition.END -> {
                startToEnd = anchorId
                topToTop = anchorId
                bottomToBottom = anchorId
                horizontalBias = 0f
            }
            TooltipPosition.TOP -> {
                bottomToTop = anchorId
                startToStart = anchorId
                endToEnd = anchorId
                verticalBias = 1f
            }
            TooltipPosition.BOTTOM -> {
                topToBottom = anchorId
                startToStart = anchorId
                endToEnd = anchorId
                verticalBias = 0f
            }
            TooltipPosition.OVER -> {
                bottomToBottom = anchorId
                startToStart = anchorId
                endToEnd = anchorId
                topToTop = anchorId
            }
        }
        validate()
    }
}

/**
 * On the main axis, one edge meets anchorId and the opposite edge is bounded by the parent (0);
 * the bias pulls the view toward anchorId, and constrainedWidth or constrainedHeight keeps
 * wrap_content from overflowing those bounds. For example, START with an arrow puts the tooltip's
 * end at the arrow's start, limited by the parent's start, and centres it vertically on leftId.
 */
private fun tooltipLayoutParams(
    width: Int,
    height: Int,
    position: TooltipPosition,
    anchorId: Int,
    topId: Int,
    leftId: Int
): ConstraintLayout.LayoutParams {
    return ConstraintLayout.LayoutParams(width, height).apply {
        when (position) {
            TooltipPosition.START -> {
                endToStart = anchorId
                startToStart = 0
                topToTop = leftId
                bottomToBottom = leftId
                horizontalBias = 1f
                constrainedWidth = true
            }
            TooltipPosition.END -> {
                startToEnd = anchorId
                endToEnd = 0
                topToTop = leftId
                bottomToBottom = leftId
                horizontalBias = 0f
                constrainedWidth = true
            }
            TooltipPosition.TOP -> {
                bottomToTop = anchorId
                topToTop = 0
                startToStart = topId
                endToEnd = topId
                verticalBias = 1f
                constrainedHeight = true
            }
            TooltipPosition.BOTTOM -> {
                topToBottom = anchorId
                bottomToBottom = 0
                startToStart = topId
                endToEnd = topId
                verticalBias = 0f
                constrainedHeight = true
            }
            // All four edges are tied to anchorId, centring the tooltip over it; a size of 0 makes
            // it span that view.
            TooltipPosition.OVER -> {
                topToTop = anchorId
                bottomToBottom = anchorId
                startToStart = anchorId
                endToEnd = anchorId
            }
        }
        validate()
    }
}

/**
 * Returns null when there is no drawable id, when the position is OVER, or when the drawable
 * cannot be loaded. Otherwise the drawable is rasterised, rotated by rotate (END 90, START -90,
 * TOP 0, BOTTOM 180 degrees) and shown in a new ImageView.
 */
private fun createArrowView(
    options: TooltipOptions,
    position: TooltipPosition,
    context: Context
): View? {
    if (options.arrowDrawableId != null && position != TooltipPosition.OVER) {
        val drawable = ResourcesCompat.getDrawable(
            context.resources,
            options.arrowDrawableId!!,
            context.theme
        )
            ?.let { drawable ->
                val bitmap = drawable.toBitmap()
                val angle = when (position) {
                    TooltipPosition.END -> 90f
                    TooltipPosition.START -> -90f
                    TooltipPosition.OVER,
                    TooltipPosition.TOP -> 0f
                    TooltipPosition.BOTTOM -> 180f
                }
                val rotated = rotate(bitmap, angle)
                BitmapDrawable(context.resources, rotated)
            }
            ?: return null
        return ImageView(context).apply {
            // The arrow needs an id because both the tooltip's constraints and addTooltip's id
            // reference it.
            assignIdAndGet()
            setImageDrawable(drawable)
        }
    }
    return null
}
