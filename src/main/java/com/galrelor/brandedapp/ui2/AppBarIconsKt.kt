/*
 * Recolours a toolbar's navigation icon as an AppBarLayout collapses. The icon shows the start
 * colour when the bar is fully expanded and the end colour when it is fully collapsed, and every
 * offset change blends between the two. The attribute overload resolves theme colours once and
 * passes them to the colour overload.
 */
package com.galrelor.brandedapp.ui2

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.galrelor.brandedapp.ui.context.resolveColorAttribute

/**
 * Makes the specified [Toolbar]'s navigation icon fade from [startColor] to [endColor] as the
 * collapsing top bar is collapsed
 */
fun AppBarLayout.setIconColors(toolbar: Toolbar, @ColorInt startColor: Int, @ColorInt endColor: Int) {
    // Each call adds another listener, so calling this twice for one bar leaves both listeners
    // recolouring the icon.
    addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            if (appBarLayout == null) return

            val totalScrollRange = appBarLayout.totalScrollRange
            // The offset runs from 0 (expanded) down to -totalScrollRange (collapsed). With a
            // range of 200 and an offset of -50, the fraction is 150 / 200 = 0.75.
            val fraction = (verticalOffset + totalScrollRange).toFloat() / totalScrollRange
            // blendARGB returns its first colour at ratio 0 and its second at ratio 1, so a
            // fraction of 1 gives startColor.
            val interpolatedColor = ColorUtils.blendARGB(endColor, startColor, fraction)

            val menuIcon = toolbar.navigationIcon

            if (menuIcon != null) {
                // DrawerArrowDrawable has its own colour property, so it is set directly; any
                // other drawable is tinted instead.
                if (menuIcon is DrawerArrowDrawable) {
                    menuIcon.color = interpolatedColor
                } else {
                    DrawableCompat.wrap(menuIcon).setTint(interpolatedColor)
                }
            }

            toolbar.navigationIcon = menuIcon
        }
    })
}

fun AppBarLayout.setIconColors(toolbar: Toolbar, context: Context, @AttrRes startColorAttr: Int, @AttrRes endColorAttr: Int) {
    // Colours are resolved only at this call, so later theme changes do not reach the listener.
    @ColorInt val startColor: Int = context.resolveColorAttribute(startColorAttr)
    @ColorInt val endColor: Int = context.resolveColorAttribute(endColorAttr)

    setIconColors(toolbar, startColor, endColor)
}
