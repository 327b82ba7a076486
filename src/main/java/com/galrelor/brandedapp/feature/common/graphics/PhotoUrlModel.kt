/*
 * A Drawable that paints the initials placeholder directly on the canvas, sized to its bounds each
 * time it draws.
 */
package com.galrelor.brandedapp.feature.common.graphics

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.galrelor.branded.vitabeautybar.R

/**
 * Stands in for a staff photo that has no url or fails to load: the [initials] in white on a
 * circle of the brand color.
 */
class PhotoUrlModel(context: Context, private val initials: String) : Drawable() {

    private val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.brand) }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, android.R.color.white)
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circle)
        // Text size follows the radius, so the initials scale with the bounds; a 100-pixel square
        // gives radius 50 and text size 40.
        text.textSize = radius * 0.8f
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline until the glyphs sit centered on the circle.
        canvas.drawText(initials, bounds.exactCenterX(), bounds.exactCenterY() - (text.ascent() + text.descent()) / 2, text)
    }

    override fun setAlpha(alpha: Int) {
        circle.alpha = alpha
        text.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Only the circle takes the filter; the initials keep their white.
        circle.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
