/*
 * Chainable Toolbar setters that forward to the ui2 extensions. Each returns the Toolbar, so a nav
 * icon and a title can be set in one expression.
 */
package com.galrelor.brandedapp.ui.common.extensions

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.galrelor.brandedapp.ui2.withNavIcon as navIcon
import com.galrelor.brandedapp.ui2.withTitle as title

fun Toolbar.withNavIcon(@DrawableRes iconRes: Int, listener: View.OnClickListener? = null): Toolbar = navIcon(iconRes, listener)

fun Toolbar.withTitleRes(@StringRes titleRes: Int): Toolbar = title(titleRes)
