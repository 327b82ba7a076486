/*
 * Reads the textfield_moved_padding dimension in pixels and hands it, with this field, to
 * applyMovedPadding.
 */
package com.galrelor.brandedapp.ui2

import android.widget.EditText
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.textfield.applyMovedPadding

/**
 * Applies the `textfield_moved_padding` dimension to this [EditText].
 */
fun EditText.addTextFieldPaddingFix() {
    val movedPadding = this.resources.getDimensionPixelOffset(R.dimen.textfield_moved_padding)
    applyMovedPadding(this, movedPadding)
}
