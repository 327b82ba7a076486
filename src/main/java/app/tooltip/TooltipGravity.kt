/*
 * Converts Android Gravity bit sets into tooltip placement: the side of the anchor, whether to
 * stretch to the parent, and the mirrored gravity. A bitmap rotation helper sits alongside.
 */
package app.tooltip

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.Gravity

/**
 * Where the tooltip sits relative to its anchor; OVER centres it on the anchor.
 */
enum class TooltipPosition {
    OVER, TOP, BOTTOM, START, END
}

/**
 * MATCH_PARENT stretches the tooltip across the parent on that axis.
 */
enum class TooltipSize {
    WRAP_CONTENT, MATCH_PARENT
}

/**
 * Flips each axis: TOP and BOTTOM swap, START and END (LEFT and RIGHT) swap; centre and fill bits
 * stay as they are.
 */
fun oppositeGravity(gravity: Int): Int {
    // Each axis is masked and flipped separately, so TOP or START becomes BOTTOM or END; bits
    // outside the two masks are not carried into the result.
    val vertical = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
        Gravity.TOP -> Gravity.BOTTOM
        Gravity.BOTTOM -> Gravity.TOP
        else -> gravity and Gravity.VERTICAL_GRAVITY_MASK
    }
    val horizontal = when (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
        Gravity.START -> Gravity.END
        Gravity.END -> Gravity.START
        Gravity.LEFT -> Gravity.RIGHT
        Gravity.RIGHT -> Gravity.LEFT
        else -> gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
    }
    return vertical or horizontal
}

/**
 * Where the tooltip goes for an arrow gravity: the arrow sits on the tooltip's side facing the anchor, so an arrow
 * at the top puts the tooltip below the anchor. The vertical side wins over the horizontal one; a gravity with
 * neither gives OVER.
 */
fun positionForGravity(gravity: Int): TooltipPosition =
    when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
        // Vertical bits are tested first, so TOP together with START gives BOTTOM rather than END.
        Gravity.TOP -> TooltipPosition.BOTTOM
        Gravity.BOTTOM -> TooltipPosition.TOP
        else -> when (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
            Gravity.START, Gravity.LEFT -> TooltipPosition.END
            Gravity.END, Gravity.RIGHT -> TooltipPosition.START
            else -> TooltipPosition.OVER
        }
    }

/**
 * True only when both the TOP and BOTTOM bits are set, as in FILL_VERTICAL or FILL; TOP or
 * CENTER_VERTICAL alone gives false.
 */
fun shouldAnchorToParentVertically(gravity: Int): Boolean =
    gravity and Gravity.FILL_VERTICAL == Gravity.FILL_VERTICAL

fun shouldAnchorToParentHorizontally(gravity: Int): Boolean =
    gravity and Gravity.FILL_HORIZONTAL == Gravity.FILL_HORIZONTAL

/**
 * A copy of the bitmap turned by angle degrees around its centre.
 */
fun rotate(bitmap: Bitmap, angle: Float): Bitmap {
    // For a zero angle the input itself is returned, not a copy.
    if (angle == 0f) return bitmap
    val matrix = Matrix().apply { postRotate(angle) }
    // The result is sized to the rotated bounds, so at 90 degrees width and height swap; filter
    // true smooths the resampling.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
