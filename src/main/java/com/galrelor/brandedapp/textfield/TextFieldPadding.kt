/*
 * A single helper for EditText top padding; it reads the current left, right and bottom values so
 * it can pass them straight back.
 */
package com.galrelor.brandedapp.textfield

import android.widget.EditText

/**
 * Sets the text field's top padding to movedPadding, the room its floating label takes once it
 * has moved up; the other paddings stay as they are.
 */
fun applyMovedPadding(editText: EditText, movedPadding: Int) {
    editText.setPadding(editText.paddingLeft, movedPadding, editText.paddingRight, editText.paddingBottom)
}
