package com.galrelor.brandedapp.feature.common.graphics

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.core.graphics.drawable.DrawableCompat
import com.galrelor.brandedapp.foundation.android.context.resolveColorAttribute

object DrawableUtils {

    /**
     * Tints every non-null drawable (e.g. a TextView's compound drawables) with the theme color
     * [colorAttribute].
     */
    fun applyTint(drawables: Array<Drawable?>, context: Context, @AttrRes colorAttribute: Int) {
        val color = resolveColorAttribute(context, colorAttribute)
        drawables.filterNotNull().forEach { DrawableCompat.setTint(DrawableCompat.wrap(it).mutate(), color) }
    }
}
