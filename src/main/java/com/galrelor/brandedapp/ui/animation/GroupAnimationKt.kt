package com.galrelor.brandedapp.ui.animation

import android.animation.AnimatorSet
import android.view.View

/**
 * Sets up a delayed group animation that allow multiple views to animate at different points in the
 * resource animation.
 *
 * Started via [AnimatorSet#start]
 */
fun AnimatorSet.setupGroupAnimation(
    groupDelayAnimation: GroupDelayAnimation,
    vararg views: List<View>
) {
    // More delays than groups is allowed; fewer throws, because each group index must map to its
    // own delay.
    if (groupDelayAnimation.groupDelays.size < views.size) throw IllegalArgumentException(
        "Animation only allows for ${groupDelayAnimation.groupDelays.size} group(s) but there are ${views.size} groups(s)."
    )

    // Create group animations for each view mapping to all views on given index are playing together.
    val animators = views.mapIndexed { groupIndex, group ->
        group.map { it.addGroupDelayAnimation(groupDelayAnimation, groupIndex) }
    }.flatten()

    // All animators start together, so the stagger between groups comes only from each animator's
    // startDelay.
    playTogether(animators)
}
