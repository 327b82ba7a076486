package com.galrelor.brandedapp.common.extensions.context

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.galrelor.brandedapp.ui.context.resolveColorAttribute

/**
 * The theme's color for the attribute.
 */
@ColorInt
fun Context.themeColorAttr(@AttrRes colorAttribute: Int): Int = resolveColorAttribute(colorAttribute)
