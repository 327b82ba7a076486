/*
 * Checks whether a down or outside touch lands beyond the tooltip content, then dismisses if
 * enabled.
 */
package tooltip.touch

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

internal fun dispatchTouchOutside(
    content: View,
    event: MotionEvent,
    dismissOnTouchOutside: Boolean,
    dismiss: () -> Unit
) {
    val frame = Rect()
    content.getGlobalVisibleRect(frame)
    val action = event.action and MotionEvent.ACTION_MASK

    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_OUTSIDE) {
        // Raw coordinates are screen-based like the global rect; a tap at (10, 10) against frame
        // (50, 50, 200, 200) dismisses.
        if (!frame.contains(event.rawX.toInt(), event.rawY.toInt()) && dismissOnTouchOutside) {
            dismiss()
        }
    }
}
