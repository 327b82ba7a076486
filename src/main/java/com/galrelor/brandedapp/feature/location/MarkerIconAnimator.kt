/*
 * Animates a map marker's icon by growing it to 1.5 times its size and shrinking it back to 1.0.
 * Each public call cancels the running animator before starting a new one, so a quick setIcon
 * followed by restoreIcon never leaves two animations setting the icon. MarkerIconUpdateListener
 * redraws the icon on each frame.
 */
package com.galrelor.brandedapp.feature.location

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.animation.BounceInterpolator
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import com.google.android.gms.maps.model.Marker

/**
 * The default animator never runs, so the first cancel has nothing to stop.
 */
class MarkerIconAnimator(val marker: Marker, private var animator: ValueAnimator = ValueAnimator()) {
    // Animates the marker icon's scale between the given factors.
    private fun createAnimator(marker: Marker, drawable: Drawable, from: Float, to: Float, interpolator: Interpolator): ValueAnimator {
        // Started right away; the caller keeps the returned instance so it can be cancelled later.
        val animator = ValueAnimator.ofFloat(from, to)
        animator.interpolator = interpolator
        animator.addUpdateListener(MarkerIconUpdateListener(marker, interpolator, drawable))
        animator.start()
        return animator
    }

    private fun createGrowAnimator(marker: Marker, drawable: Drawable, interpolator: Interpolator): ValueAnimator {
        return createAnimator(marker, drawable, 1.0f, 1.5f, interpolator)
    }

    private fun createShrinkAnimator(marker: Marker, drawable: Drawable, interpolator: Interpolator): ValueAnimator {
        // Always starts at 1.5, so if a grow is cancelled at, say, 1.3, the icon jumps to 1.5
        // before it shrinks.
        return createAnimator(marker, drawable, 1.5f, 1.0f, interpolator)
    }

    fun setIcon(icon: Drawable, interpolator: Interpolator = overshootInterpolator) {
        animator.cancel()
        animator = createGrowAnimator(marker, icon, interpolator)
    }

    fun restoreIcon(icon: Drawable, interpolator: Interpolator = bounceInterpolator) {
        animator.cancel()
        animator = createShrinkAnimator(marker, icon, interpolator)
    }

    companion object {
        /**
         * A tension of 4.0 makes the grow overshoot past 1.5 before it settles there.
         */
        private val overshootInterpolator = OvershootInterpolator(4.0f)
        private val bounceInterpolator = BounceInterpolator()
    }
}
