/*
 * Gathers tooltip settings through setters and turns them into a TooltipOptions in build, which
 * reads every field at the moment it is called, so settings made after build are not seen. The
 * anchor side drives both the content gravity and, unless a content position is given, the arrow
 * gravity. Animations are chosen in order: an explicit factory, then a slide-and-fade factory for
 * the anchor side when animated is set, then a factory that returns null. Margins are resolved
 * against the root layout's resources as soon as configureMargins runs.
 */
package app.tooltip

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import androidx.annotation.DrawableRes
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.galrelor.android.tooltip.cutout.TooltipParentLayout
import tooltip.TooltipResources
import tooltip.api.TooltipOptions
import tooltip.api.TooltipWindowPadding

class TooltipBuilder(
    private val rootLayout: ViewGroup,
    private val anchorTo: TooltipPosition
) {

    /**
     * Passed through unchanged to TooltipOptions as cutoutFactory.
     */
    private var listener: TooltipParentLayout.Provider? = null
    private var animated = false
    /**
     * When non-null this overrides the arrow gravity; otherwise the arrow gravity is derived from
     * the anchor side.
     */
    private var contentPosition: TooltipPosition? = null
    private var width: TooltipSize = TooltipSize.WRAP_CONTENT
    private var height: TooltipSize = TooltipSize.WRAP_CONTENT
    private var offsetX = 0
    private var offsetY = 0
    private var margins = TooltipWindowPadding()
    private var enterAnimation: ((ViewGroup?, View) -> Animator?)? = null
    private var exitAnimation: ((ViewGroup?, View) -> Animator?)? = null
    private var arrowDrawableId: Int? = null


    companion object {
        /**
         * These default factories return null, so the tooltip gets no animator.
         */
        private val defaultEnterAnimation = { _: ViewGroup?, _: View ->
            null
        }
        private val defaultExitAnimation = { _: ViewGroup?, _: View ->
            null
        }
    }

    fun build(): TooltipOptions {
        return TooltipOptions(
            contentGravity = computeGravity(),
            xOffset = offsetX,
            yOffset = offsetY,
            animateIn = enterAnimation ?: if (animated) {
                AnimationFactory.enterAnimationFor(anchorTo)
            } else {
                defaultEnterAnimation
            },
            animateOut = exitAnimation ?: if (animated) {
                AnimationFactory.exitAnimationFor(anchorTo)
            } else {
                defaultExitAnimation
            },
            arrowGravity = resolveContentGravity(),
            cutoutFactory = listener,
            windowPadding = margins,
            arrowDrawableId = arrowDrawableId
        )
    }

    /**
     * Maps contentPosition to a gravity, with OVER giving NO_GRAVITY; when it is null, the result
     * is oppositeGravity applied to the anchor gravity, e.g. anchorTo = BOTTOM with no content
     * position gives oppositeGravity(Gravity.BOTTOM).
     */
    private fun resolveContentGravity(): Int? {
        return contentPosition?.let { position ->
            when (position) {
                TooltipPosition.OVER -> Gravity.NO_GRAVITY
                TooltipPosition.TOP -> Gravity.TOP
                TooltipPosition.BOTTOM -> Gravity.BOTTOM
                TooltipPosition.START -> Gravity.START
                TooltipPosition.END -> Gravity.END
            }
        } ?: oppositeGravity(computeAnchorGravity())
    }

    // Anchor gravity combined with fill flags for match-parent sizes
    private fun computeGravity(): Int {
        val anchorGravity = computeAnchorGravity()
        // START is added only when the anchor gravity has no horizontal bits. For example, TOP
        // with WRAP_CONTENT gives TOP or START; START already has horizontal bits, so it stays
        // START; OVER maps to CENTER, which has horizontal bits, so it stays CENTER.
        val widthGravity = when {
            width == TooltipSize.MATCH_PARENT -> Gravity.FILL_HORIZONTAL
            (anchorGravity and Gravity.HORIZONTAL_GRAVITY_MASK) != 0 -> Gravity.NO_GRAVITY
            else -> Gravity.START
        }
        // Height adds no vertical default, because every anchor gravity except START and END
        // already carries vertical bits.
        val heightGravity =
            if (height == TooltipSize.MATCH_PARENT) Gravity.FILL_VERTICAL else Gravity.NO_GRAVITY
        return anchorGravity or widthGravity or heightGravity
    }

    /**
     * OVER maps to CENTER here but to NO_GRAVITY in resolveContentGravity, so an explicit OVER
     * content position and an OVER anchor give different arrow gravities.
     */
    private fun computeAnchorGravity(): Int {
        return when (anchorTo) {
            TooltipPosition.OVER -> Gravity.CENTER
            TooltipPosition.TOP -> Gravity.TOP
            TooltipPosition.BOTTOM -> Gravity.BOTTOM
            TooltipPosition.START -> Gravity.START
            TooltipPosition.END -> Gravity.END
        }
    }

    /**
     * Each call runs the block on a fresh MarginsBuilder and replaces margins entirely, so sides
     * set in an earlier call are not kept.
     */
    fun configureMargins(block: MarginsBuilder.() -> Unit) {
        margins = MarginsBuilder(rootLayout.resources).apply(block).build()
    }

    /**
     * Builds animator factories for an anchor side; each returned lambda creates a new AnimatorSet
     * every time it is invoked.
     */
    private object AnimationFactory {
        fun enterAnimationFor(position: TooltipPosition): (ViewGroup?, View) -> AnimatorSet =
            createEnterAnimation(position)

        fun exitAnimationFor(position: TooltipPosition): (ViewGroup?, View) -> AnimatorSet =
            createExitAnimation(position)

        /**
         * Invoking the factory sets alpha to 0 and applies the start offset at once, so the
         * tooltip is hidden and displaced before the set starts. OVER and TOP slide along Y from a
         * negative offset, BOTTOM along Y from a positive one, and START and END along X from a
         * positive offset. The whole set waits config_longAnimTime; the slide then waits
         * config_shortAnimTime more. Both children run for config_mediumAnimTime.
         */
        private fun createEnterAnimation(
            position: TooltipPosition
        ): (ViewGroup?, View) -> AnimatorSet =
            { _: ViewGroup?, tooltip: View ->
                val res = tooltip.resources
                tooltip.alpha = 0.0f
                val property = when (position) {
                    TooltipPosition.OVER,
                    TooltipPosition.TOP,
                    TooltipPosition.BOTTOM -> View.TRANSLATION_Y
                    TooltipPosition.START,
                    TooltipPosition.END -> View.TRANSLATION_X
                }
                val translationValue = when (position) {
                    TooltipPosition.OVER,
                    TooltipPosition.TOP -> res.getDimension(TooltipResources.translationDistance) * -1
                    TooltipPosition.BOTTOM,
                    TooltipPosition.START,
                    TooltipPosition.END -> res.getDimension(TooltipResources.translationDistance)
                }

                when (position) {
                    TooltipPosition.OVER,
                    TooltipPosition.TOP,
                    TooltipPosition.BOTTOM -> tooltip.translationY = translationValue
                    TooltipPosition.START,
                    TooltipPosition.END -> tooltip.translationX = translationValue
                }

                val anim = AnimatorSet()
                if (tooltip.layerType != View.LAYER_TYPE_HARDWARE) {
                    // Alpha and translation are animated on a hardware layer; the layer type is
                    // changed only when it is not already hardware.
                    tooltip.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }

                val alpha = ObjectAnimator.ofFloat(
                    tooltip, View.ALPHA,
                    0.0f, 1.0f
                )
                alpha.interpolator = FastOutSlowInInterpolator()
                alpha.duration = res.getInteger(android.R.integer.config_mediumAnimTime).toLong()

                val enter = ObjectAnimator.ofFloat(
                    tooltip, property,
                    translationValue, 0f
                )
                enter.interpolator = AnticipateOvershootInterpolator()
                enter.duration = res.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                enter.startDelay = res.getInteger(android.R.integer.config_shortAnimTime).toLong()

                anim.playTogether(
                    alpha, enter
                )
                anim.startDelay = res.getInteger(android.R.integer.config_longAnimTime).toLong()
                anim
            }

        /**
         * This reverses the enter motion: alpha goes from 1 to 0 and the view slides from 0 to the
         * same signed offset used on entry. It sets no start delay, and the set's duration of
         * config_mediumAnimTime applies to both children.
         */
        private fun createExitAnimation(
            position: TooltipPosition
        ): (ViewGroup?, View) -> AnimatorSet = { _: ViewGroup?, tooltip: View ->
            val res = tooltip.resources
            val property = when (position) {
                TooltipPosition.OVER,
                TooltipPosition.TOP,
                TooltipPosition.BOTTOM -> View.TRANSLATION_Y
                TooltipPosition.START,
                TooltipPosition.END -> View.TRANSLATION_X
            }
            val translationValue = when (position) {
                TooltipPosition.OVER,
                TooltipPosition.TOP -> res.getDimension(TooltipResources.translationDistance) * -1
                TooltipPosition.BOTTOM,
                TooltipPosition.START,
                TooltipPosition.END -> res.getDimension(TooltipResources.translationDistance)
            }

            val anim = AnimatorSet()
            if (tooltip.layerType != View.LAYER_TYPE_HARDWARE) {
                tooltip.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }

            val alpha = ObjectAnimator.ofFloat(
                tooltip, View.ALPHA,
                1f, 0.0f
            )
            alpha.interpolator = FastOutSlowInInterpolator()

            val enterTranslate = ObjectAnimator.ofFloat(
                tooltip, property,
                0f, translationValue
            )
            enterTranslate.interpolator = AnticipateInterpolator()

            anim.playTogether(
                alpha, enterTranslate
            )
            anim.duration = res.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            anim
        }
    }

    /**
     * Only used when no explicit animation factory is stored.
     */
    fun setAnimated(animated: Boolean) {
        this.animated = animated
    }

    fun setOffsetY(offsetY: Int) {
        this.offsetY = offsetY
    }

    fun setArrowDrawableId(@DrawableRes arrowDrawableId: Int?) {
        this.arrowDrawableId = arrowDrawableId
    }

    /**
     * Only MATCH_PARENT changes the result, adding FILL_HORIZONTAL in computeGravity.
     */
    fun setWidth(width: TooltipSize) {
        this.width = width
    }
}
