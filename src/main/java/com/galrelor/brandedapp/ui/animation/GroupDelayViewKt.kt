/*
 * Inflates a fresh animator from the shared resource for one view and delays its start by the
 * delay at that view's group index.
 */
package com.galrelor.brandedapp.ui.animation

import android.animation.Animator
import android.view.View
import androidx.vectordrawable.graphics.drawable.AnimatorInflaterCompat

/**
 * Create an animator for this view, delayed by its group's entry in [GroupDelayAnimation.groupDelays]
 */
fun View.addGroupDelayAnimation(animation: GroupDelayAnimation, groupIndex: Int): Animator {
    // Rejects negative indices and any index at or past the delay count, e.g. index 5 with five
    // delays.
    if (groupIndex < 0 || groupIndex >= animation.groupDelays.size) {
        throw IllegalArgumentException("groupIndex: $groupIndex is out of range of groupDelays: ${animation.groupDelays.size}")
    }

    return AnimatorInflaterCompat.loadAnimator(context, animation.animatorResId).apply {
        setTarget(this@addGroupDelayAnimation)
        startDelay = animation.groupDelays[groupIndex]
    }
}
