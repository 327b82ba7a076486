/*
 * Receiver-style Context wrappers that forward, under their public names, to the ui.context
 * extensions, which are imported under aliases.
 */
package com.galrelor.brandedapp.ui.common.context

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.galrelor.brandedapp.ui.context.getTintedDrawable as tintedDrawable
import com.galrelor.brandedapp.ui.context.resolveColorAttribute as resolveColor

/**
 * The return type is nullable, so callers must handle a missing drawable whenever the forwarded
 * call returns null.
 */
fun Context.getTintedDrawable(@ColorInt tint: Int, @DrawableRes drawableResId: Int): Drawable? =
    tintedDrawable(tint, drawableResId)

@ColorInt
fun Context.resolveColorAttribute(@AttrRes colorAttribute: Int): Int = resolveColor(colorAttribute)
