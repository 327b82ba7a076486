/*
 * Gives a view a rectangular outline inset on every side. The inset is stored in dp and converted
 * to pixels each time the outline is requested.
 */
package com.galrelor.brandedapp.view

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(private val insetPx: Int): ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val insetPx = view.display.convertToPx(insetPx)
        val bounds = Rect(0, 0, view.width, view.height)
        // For a 100×60 view with an inset of 4 px, the outline becomes (4, 4, 96, 56).
        bounds.inset(insetPx, insetPx)
        outline.setRect(bounds)
    }
}
