package com.galrelor.android.tooltip.cutout

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.galrelor.android.tooltip.util.ensureId
import java.util.SortedMap

/**
 * Applies a single styled attribute, given the typed array and the attribute's index in it.
 */
typealias AttributeHandler = (TypedArray, Int) -> Unit

open class TooltipParentLayout(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface Provider {
        val parentLayout: TooltipParentLayout
    }

    private var offsetX = 0
    private var offsetY = 0

    private val pendingRects = mutableListOf<Rect>()
    /**
     * Starts as the same list as pendingRects, so added rects show up here until the property is
     * reassigned.
     */
    var referenceRects: List<Rect> = pendingRects

    private val anchorLazy = lazy {
        // create anchor
        val anchorAttrs = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            validate()
        }
        Space(context).apply {
            ensureId()
            this@TooltipParentLayout.addView(this, anchorAttrs)
        }
    }

    /**
     * This anchor view is used as the parent anchor view
     * tracking the area on screen you want to give special treatment.
     */
    val anchor: View
        get() = anchorLazy.value


    fun setOffset(dx: Int, dy: Int) {
        offsetX = dx
        offsetY = dy
        // update anchor margins
        updateAnchorConstraints()
    }

    fun addReferenceRect(rect: Rect) {
        pendingRects.add(rect)
        // Subclasses receive the live list holding every rect added so far.
        onReferenceRectsChanged(pendingRects)
        updateAnchorConstraints()
    }

    protected open fun onReferenceRectsChanged(rects: List<Rect>) {}

    protected fun applyStyledAttributes(
        attributes: SortedMap<Int, AttributeHandler>
    ) {
        // The keys come from a sorted map, so they are ascending, as obtainStyledAttributes
        // expects. A TypedArray index is a position in this array.
        val attrIds = attributes.keys.toList().toIntArray()
        val ar = context.theme.obtainStyledAttributes(attrIds)
        // we only care about indices present in the typed array
        val indices = (0 until ar.indexCount).map(ar::getIndex)

        indices.forEach { index ->
            attributes[attrIds[index]]?.invoke(ar, index)
        }

        // Handlers run before this point and must not keep the array.
        ar.recycle()

    }

    private fun updateAnchorConstraints() {
        // Only the first rect places the anchor. With no rects this does nothing.
        val rect = Rect(pendingRects.firstOrNull() ?: return)

        // offset shifts a copy, not the stored Rect itself.
        rect.offset(offsetX, offsetY)

        val visibleRect = Rect()
        getLocalVisibleRect(visibleRect)
        // anchor margins relative to the visible area
        val offsets = intArrayOf(
            // add positive offsets
            visibleRect.left + rect.left,
            visibleRect.top + rect.top,
            // subtract negative offsets
            visibleRect.right - rect.right,
            visibleRect.bottom - rect.bottom
        )
        val (marginStart, marginTop, marginEnd, marginBottom) = offsets
        // update anchor margins
        val contraints = ConstraintSet().apply {
            // Cloning keeps the other children's constraints, because applyTo resets every child.
            clone(this@TooltipParentLayout)
            anchor.id.also { id ->
                constrainWidth(id, ConstraintSet.MATCH_CONSTRAINT)
                constrainHeight(id, ConstraintSet.MATCH_CONSTRAINT)
                setMargin(id, ConstraintSet.START, marginStart)
                setMargin(id, ConstraintSet.TOP, marginTop)
                setMargin(id, ConstraintSet.END, marginEnd)
                setMargin(id, ConstraintSet.BOTTOM, marginBottom)
            }
        }
        contraints.applyTo(this@TooltipParentLayout)
    }
}
