/*
 * A receiver-style boolean attribute lookup that forwards to the ui.context extension, which is
 * imported as resolveBoolean.
 */
package com.galrelor.brandedapp.platform.common.context

import android.content.Context
import androidx.annotation.AttrRes
import com.galrelor.brandedapp.ui.context.resolveBooleanAttribute as resolveBoolean

fun Context.resolveBooleanAttribute(@AttrRes booleanAttribute: Int): Boolean = resolveBoolean(booleanAttribute)
