/*
 * Abstract clickable span that keeps the default link styling but draws its text in the given
 * color.
 */
package com.galrelor.brandedapp.text

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColoredClickableSpan(private val color: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
    }

}
