/*
 * Underline span that also draws the spanned text in the given color.
 */
package com.galrelor.brandedapp.text

import android.text.TextPaint
import android.text.style.UnderlineSpan

open class ColoredUnderlineSpan(val color: Int) : UnderlineSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
    }

}
