/*
 * Touch helpers that set a TouchDelegate on the parent view, and a click helper that debounces.
 * The touch helpers are posted, so their sizes are read after the parent has laid out.
 */
package com.galrelor.brandedapp.view

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

fun View.delegateTouchableAreaToParent() {
    val parentView = this.parent as View
    parentView.post {
        val rect = Rect()
        parentView.getDrawingRect(rect)
        // A view has only one touchDelegate, so this replaces any delegate the parent already had.
        parentView.touchDelegate = TouchDelegate(rect, this@delegateTouchableAreaToParent)
    }
}

fun View.extendTouchableAreaAtLeast(minimumSize: Int) {
    val parentView = this.parent as View
    parentView.post {
        // Calculate padding needed to meet minimum size
        val paddingX = (minimumSize - width) / 2
        val paddingY = (minimumSize - height) / 2
        if (paddingX <= 0 && paddingY <= 0) return@post

        val rect = Rect()
        // The hit rect is in the parent's coordinates, which is the space TouchDelegate expects.
        this@extendTouchableAreaAtLeast.getHitRect(rect)
        if (paddingX > 0) {
            rect.left -= paddingX
            rect.right += paddingX
        }
        if (paddingY > 0) {
            rect.top -= paddingY
            rect.bottom += paddingY
        }
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

fun View.onDebounceClickDo(action: (View) -> Unit) {
    // Clicks pass through DebounceClickListener, so they share its global one-second lockout.
    setOnClickListener(object : DebounceClickListener() {
        override fun onDebouncedClick(v: View) {
            action(v)
        }
    })
}
