package com.galrelor.brandedapp.ui.animation

import com.galrelor.branded.vitabeautybar.R

/**
 * Delayed shimmer loading animation.
 */
object ShimmerLoadingAnimation :
    GroupDelayAnimation(R.animator.shimmer_loading, 0L, 250L, 500L, 750L, 1000L)
