package tooltip.impl

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import app.tooltip.addTooltip
import app.tooltip.ensureId
import app.tooltip.removeSelf
import com.galrelor.android.tooltip.cutout.TooltipParentLayout
import java.lang.ref.WeakReference
import tooltip.api.TooltipController
import tooltip.api.TooltipOptions
import tooltip.touch.dispatchTouchOutside

/**
 * Controller for displaying custom tooltips.
 *
 * @param[parent] The container to display the tooltip in.
 */
internal abstract class AbstractTooltipController(val parent: ViewGroup) : TooltipController {

    private var dismissAction: () -> Unit = {}
    private var onShown: () -> Unit = {}
    private var dismissOnTouchOutside = false
    private var consumeOutsideTouch = false
    private var tooltipLayoutRef: WeakReference<ViewGroup>? = null
    private var inAnimator: Animator? = null
    private var outAnimator: Animator? = null

    // The id of the tooltip
    private var tooltipId: Int = View.NO_ID

    // Creates the LayoutParams used to add the tooltip layout to the parent.
    abstract fun createLayoutParams(viewGroup: ViewGroup): ViewGroup.LayoutParams

    override fun findTooltipView(tag: String): View? = parent.findViewWithTag(tag)
    override fun setDismissOnTouchOutside(dismissOnTouchOutside: Boolean) {
        this.dismissOnTouchOutside = dismissOnTouchOutside
    }

    override fun setDismissAction(action: () -> Unit) {
        dismissAction = action
    }

    /**
     * Displays the provided [tooltip] view that is anchored with the [anchor] view.
     * This method uses [TooltipOptions.cutoutFactory] to display the tooltip in the cutout window.
     *
     * @param[tooltip] The view to display.
     * @param[anchor] The view to anchor the tooltip to. The cutout (if any) is positioned around the
     * visible bounds of the anchor.
     * @param[options] Configuration options for the tooltip.
     */
    override fun show(tooltip: View, anchor: View, options: TooltipOptions) {
        // The id is assigned now so removeTooltip can find the tooltip by id later.
        tooltipId = tooltip.ensureId()
        // Deferred until the anchor is about to draw, so its bounds are already laid out.
        anchor.doOnPreDraw {
            val cutout = resolveParentLayout(options).positionTooltipLayout(options, anchor)
            val layout = cutout.addTooltip(tooltip, options)
            val params = createLayoutParams(parent)
            tooltipLayoutRef = WeakReference(layout)
            inAnimator = AnimatorSet().apply {
                // Only the first child gets the layout as its wrapper; others get null. Null
                // animators are dropped, so the set may be empty.
                val animators = layout.children.mapIndexedNotNull { index, view ->
                    val animatedWrapper = if (index == 0) layout else null
                    options.animateIn(animatedWrapper, view)
                }
                playTogether(animators.toList())
            }
            outAnimator = AnimatorSet().apply {
                val animators = layout.children.mapIndexedNotNull { index, view ->
                    val animatedWrapper = if (index == 0) layout else null
                    options.animateOut(animatedWrapper, view)
                }
                playTogether(animators.toList())
            }
            // Added only after both animator sets are built from the layout's children.
            parent.addView(layout, params)
            inAnimator?.run {
                // Outside-touch handling waits for the entrance animation to end, so taps during
                // it cannot dismiss.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        layout.installOutsideTouchListener(tooltip)
                    }
                })
                start()
            } ?: layout.installOutsideTouchListener(tooltip)

            onShown()
        }
        // A screen that is already laid out and drawn has no next pre-draw until something asks for one
        anchor.requestLayout()
    }

    /**
     * Dismisses the currently visible tooltip.
     */
    open fun dismiss() {
        // Stops the entrance animation so it cannot run alongside the exit one.
        inAnimator?.cancel()
        // Before show has run its pre-draw step, outAnimator is null and dismiss does nothing.
        outAnimator?.run {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    // Removal waits for the exit animation to finish.
                    removeTooltip()
                }
            })
            start()
        }
    }

    // Returns the TooltipParentLayout given in the options, or creates one with the contextual parent.
    private fun resolveParentLayout(options: TooltipOptions): TooltipParentLayout =
        options.cutoutFactory?.parentLayout ?: TooltipParentLayout(parent.context)

    // Returns the TooltipParentLayout positioned around the anchor view.
    private fun TooltipParentLayout.positionTooltipLayout(
        options: TooltipOptions,
        anchor: View
    ): TooltipParentLayout {
        // A laid-out layout takes the anchor rect now; otherwise the rect is added on its next
        // layout.
        if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
            val anchorRect = Rect()
            anchor.getLocalVisibleRect(anchorRect)
            // Converts the anchor's local visible rect into the parent's coordinate space.
            this@AbstractTooltipController.parent.offsetDescendantRectToMyCoords(anchor, anchorRect)
            addReferenceRect(anchorRect)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the rect is added only once, on the first layout change.
                    v.removeOnLayoutChangeListener(this)
                    with(v as TooltipParentLayout) {
                        val anchorRect = Rect()
                        anchor.getLocalVisibleRect(anchorRect)
                        this@AbstractTooltipController.parent.offsetDescendantRectToMyCoords(anchor, anchorRect)
                        addReferenceRect(anchorRect)
                    }
                }
            })
        }
        // Clipping is off so content and arrow may draw into the window padding.
        setClipToPadding(false)
        setClipChildren(false)
        setPadding(
            options.windowPadding.left,
            options.windowPadding.top,
            options.windowPadding.right,
            options.windowPadding.bottom
        )
        return this
    }

    // Removes the tooltip from the parent layout.
    private fun removeTooltip() {
        // The layout is weakly held; if it is gone or already cleared, only the dismiss action
        // runs.
        tooltipLayoutRef?.get()?.run {
            // Invoke the dismiss action before the tooltip is removed.
            dismissAction()

            // Cleared so a repeated dismiss skips the view removal below.
            tooltipLayoutRef?.clear()
            val tooltip: View = findViewById(tooltipId)
            tooltip.removeSelf()
            this@AbstractTooltipController.parent.removeView(this)
            return
        }
        dismissAction()
    }

    // Sets the OnTouchListener callback to allow the tooltip popup window to listen
    // to events outside its window.
    private fun ViewGroup.installOutsideTouchListener(tooltip: View) {
        // Returning true consumes the touch so it does not reach views under the tooltip layer.
        setOnTouchListener { _, event ->
            dispatchTouchOutside(tooltip, event, dismissOnTouchOutside, ::dismiss)

            // Consumes the event unless consumeOutsideTouch is set.
            !consumeOutsideTouch
        }
    }
}
