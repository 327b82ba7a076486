/*
 * Holds per-side pixel padding and precomputes horizontal and vertical sums.
 */
package tooltip.api

data class TooltipWindowPadding(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
) {
    val horizontal = left + right
    val vertical = top + bottom

    companion object
}
