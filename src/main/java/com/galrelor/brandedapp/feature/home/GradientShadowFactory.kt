/*
 * Builds rectangular drawables in one color that fades to transparent vertically; drawable sets a
 * fixed alpha and a shader factory that, on each resize, asks gradient for a LinearGradient fitted
 * to the new bounds.
 */
package com.galrelor.brandedapp.feature.home

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape

object GradientShadowFactory {

    private class GradientShaderFactory(
        private val vertical: Boolean,
        private val color: Int
    ) : ShapeDrawable.ShaderFactory() {
        override fun resize(width: Int, height: Int): Shader {
            val x = width / 2.0f
            // With vertical true the full color sits at the top and fades downward, with false it
            // sits at the bottom and fades upward; x stays centered so the gradient runs straight.
            val startY = if (vertical) 0.0f else height.toFloat()
            val endY = if (vertical) height.toFloat() else 0.0f

            return gradient(color, x, startY, x, endY)
        }
    }

    // alpha value - 70 % opacity (255 x 0.7)
    private val alpha = 179

    private fun shapeDrawable(color: Int, vertical: Boolean): Drawable {
        return PaintDrawable().apply {
            shape = RectShape()
            // This alpha stacks on top of the gradient's own alphas.
            alpha = this@GradientShadowFactory.alpha
            shaderFactory = GradientShaderFactory(vertical, color)
        }
    }

    @JvmStatic
    fun drawable(color: Int, vertical: Boolean): Drawable {
        return shapeDrawable(color,vertical)
    }

    /**
     * Alphas pair with stops by index, so both need equal length; for height 100 and vertical
     * true, y=56.5 gets alpha 0x47.
     */
    private val alphas = arrayOf(0xFF, 0xBC, 0x8A, 0x61, 0x47, 0x31, 0x20, 0x13, 0x0B, 0x05, 0x02, 0x01, 0x00)
    private val stops = arrayOf(0.0f, 0.200f, 0.340f, 0.470f, 0.565f, 0.650f, 0.730f, 0.802f, 0.861f, 0.910f, 0.952f, 0.982f, 1.000f).toFloatArray()

    private fun gradient(color: Int, x0: Float, y0: Float, x1: Float, y1: Float): LinearGradient {
        val colors = alphas.map { Color.argb(it, Color.red(color), Color.green(color), Color.blue(color)) }.toIntArray()
        return LinearGradient(x0, y0, x1, y1, colors, stops, Shader.TileMode.CLAMP)
    }
}
