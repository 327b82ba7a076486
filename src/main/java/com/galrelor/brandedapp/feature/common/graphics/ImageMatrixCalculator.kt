/*
 * Computes a CENTER_CROP-style matrix from the drawable and view sizes, and returns the identity
 * matrix when the drawable has no size.
 */
package com.galrelor.brandedapp.feature.common.graphics

import android.graphics.Matrix
import kotlin.math.max

/**
 * Matrix for an ImageView with scaleType MATRIX: the drawable is scaled to cover the view and
 * centered, like CENTER_CROP.
 */
object ImageMatrixCalculator {

    fun calculate(drawableWidth: Int, drawableHeight: Int, viewWidth: Int, viewHeight: Int): Matrix {
        val matrix = Matrix()
        if (drawableWidth <= 0 || drawableHeight <= 0) return matrix
        // The larger ratio makes both sides cover the view; e.g. a 200 by 100 drawable in a 100 by
        // 100 view scales by 1 and shifts left by 50.
        val scale = max(viewWidth.toFloat() / drawableWidth, viewHeight.toFloat() / drawableHeight)
        matrix.setScale(scale, scale)
        matrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f)
        return matrix
    }
}
