/*
 * Pairs an animator resource with start delays indexed by group position.
 */
package com.galrelor.brandedapp.ui.animation

import androidx.annotation.AnimatorRes

open class GroupDelayAnimation(@AnimatorRes val animatorResId: Int, vararg val groupDelays: Long)
