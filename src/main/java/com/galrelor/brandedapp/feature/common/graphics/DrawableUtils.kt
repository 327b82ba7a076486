/*
 * Tints a set of drawables with a theme color and turns a drawable into a map marker bitmap.
 */
package com.galrelor.brandedapp.feature.common.graphics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.core.graphics.drawable.DrawableCompat
import com.galrelor.brandedapp.ui.context.resolveColorAttribute
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object DrawableUtils {

    /**
     * Tints every present drawable (e.g. a TextView's compound drawables) with the color the
     * attribute resolves to in the context's theme.
     */
    fun tintDrawables(drawables: Array<Drawable?>, context: Context, @AttrRes colorAttribute: Int) {
        val color = context.resolveColorAttribute(colorAttribute)
        // wrap and mutate give each drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        drawables.filterNotNull().forEach { DrawableCompat.setTint(DrawableCompat.wrap(it).mutate(), color) }
    }

    /**
     * Same as tintDrawables under another name.
     */
    fun applyTint(drawables: Array<Drawable?>, context: Context, @AttrRes colorAttribute: Int) =
        tintDrawables(drawables, context, colorAttribute)

    /**
     * Draws the drawable at its intrinsic size times [scale] into a bitmap for a map marker.
     */
    fun scaleDrawable(drawable: Drawable, scale: Float): BitmapDescriptor {
        // Intrinsic sizes are -1 for drawables without one, and small scales round down to 0, so
        // each side is kept at least 1, which createBitmap requires; e.g. 48 by 48 at scale 1.5
        // gives 72 by 72.
        val width = (drawable.intrinsicWidth * scale).toInt().coerceAtLeast(1)
        val height = (drawable.intrinsicHeight * scale).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
