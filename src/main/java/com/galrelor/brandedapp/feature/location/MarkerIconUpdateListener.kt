/*
 * Applies each frame of a float animation to a marker by setting its icon to the drawable scaled
 * by the animated value.
 */
package com.galrelor.brandedapp.feature.location

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.animation.Interpolator
import com.google.android.gms.maps.model.Marker
import com.galrelor.brandedapp.feature.common.graphics.DrawableUtils

internal class MarkerIconUpdateListener(
    private val marker: Marker,
    private val interpolator: Interpolator,
    private val drawable: Drawable
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast only holds for float animators such as ValueAnimator.ofFloat. The value has
        // already been interpolated by the animator.
        val value = animation.animatedValue as Float
        marker.setIcon(DrawableUtils.scaleDrawable(drawable, value))
    }
}
