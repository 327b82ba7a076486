/*
 * Function form of the Context extension, which is imported under another name to keep it apart
 * from this one.
 */
package com.galrelor.brandedapp.common.ui.context

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.galrelor.brandedapp.ui.context.resolveColorAttribute as resolveColor

@ColorInt
fun resolveColorAttribute(context: Context, @AttrRes colorAttribute: Int): Int = context.resolveColor(colorAttribute)
