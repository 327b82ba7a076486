/*
 * Top-level wrappers that take a nullable Context and forward to the ui.context receiver
 * extensions, which are imported under aliases.
 */
package com.galrelor.brandedapp.foundation.android.context

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.galrelor.brandedapp.ui.context.resolveBooleanAttribute as resolveBoolean
import com.galrelor.brandedapp.ui.context.resolveColorAttribute as resolveColor

/**
 * False when there is no context or the theme does not set the attribute.
 */
fun resolveBooleanAttribute(context: Context?, @AttrRes booleanAttribute: Int): Boolean =
    context?.resolveBoolean(booleanAttribute) ?: false

/**
 * Returns 0 when context is null, which as a color int is fully transparent.
 */
@ColorInt
fun resolveColorAttribute(context: Context?, @AttrRes colorAttribute: Int): Int =
    context?.resolveColor(colorAttribute) ?: 0
