/*
 * Thin Button wrappers that forward to helpers in other packages: a tinted top drawable, the
 * loading state and its completion message. The drawable is set with its intrinsic bounds, so it
 * keeps its own size.
 */
package com.galrelor.brandedapp.common.extensions.button

import android.widget.Button
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrelor.brandedapp.ui.context.getTintedDrawable
import com.galrelor.brandedapp.ui2.complete
import com.galrelor.brandedapp.ui2.setLoading

/**
 * Shows the drawable, tinted with color, above the label.
 */
fun Button.drawableColor(@ColorInt color: Int, @DrawableRes drawableResId: Int) =
    setCompoundDrawablesWithIntrinsicBounds(null, context.getTintedDrawable(color, drawableResId), null, null)

/**
 * Ends the loading state and shows the message before the button fades out.
 */
fun Button.loadingFinished(@StringRes messageRes: Int) = complete(messageRes)

/**
 * Passes the flag straight to setLoading.
 */
fun Button.showLoading(loading: Boolean) = setLoading(loading)
