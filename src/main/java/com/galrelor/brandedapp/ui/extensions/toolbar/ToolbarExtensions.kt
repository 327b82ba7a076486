/*
 * Chainable Toolbar setters that forward to the ui2 extensions and return the Toolbar.
 */
package com.galrelor.brandedapp.ui.extensions.toolbar

import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import com.galrelor.brandedapp.ui2.withNavIcon as navIcon
import com.galrelor.brandedapp.ui2.withTitle as title

fun Toolbar.withNavIcon(@DrawableRes iconRes: Int, listener: View.OnClickListener? = null): Toolbar = navIcon(iconRes, listener)

/**
 * A null title is sent as an empty string, and any other CharSequence loses its styling through
 * toString.
 */
fun Toolbar.withTitle(title: CharSequence?): Toolbar = title(title?.toString() ?: "")
