package com.galrelor.brandedapp.feature.book

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.common.graphics.transparent

object BookBackgrounds {

    /**
     * Creates a gradient-based background drawable.
     *
     * The default implementation creates a gradient based on the `brand` color. The gradient starts with the
     * [alpha]-transparent version of that color (20 percents by default) at the top and ends with the full
     * version at the bottom.
     */
    fun createGradient(
        context: Context, @ColorRes color: Int = R.color.brand, alpha: Float = 0.2f
    ): Drawable {
        val base = ContextCompat.getColor(context, color)
        // Only the top stop is faded; with the default 0.2 the top keeps 20 percent of the base
        // color's opacity.
        val top = base.transparent(alpha)
        // The stops are ordered top then base to match TOP_BOTTOM, so the full color sits at the
        // bottom.
        return GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(top, base)
        )
    }

}
