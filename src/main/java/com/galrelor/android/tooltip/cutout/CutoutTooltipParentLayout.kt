package com.galrelor.android.tooltip.cutout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.galrelor.branded.vitabeautybar.R
import kotlin.properties.Delegates

/**
 * A layout that can contain a tooltip that is pinned to a specific location in the layout.
 * It allows visually carve out areas to notify the user where a view of significance is.
 */
open class CutoutTooltipParentLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int): TooltipParentLayout(context, attrs, defStyleAttr) {


    var cutoutCornerRadius = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // CLEAR turns covered pixels fully transparent instead of painting over them.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    protected var processedCutouts = emptyList<RectF>()

    /**
     * Changing the padding re-runs the cutout processing on the current reference rects.
     */
    var cutoutPadding: Int by Delegates.observable(0) { _, _, _ ->
        referenceRects.apply(::processCutouts)
    }

    private val attributeHandlers = sortedMapOf<Int, AttributeHandler>(
            R.attr.cutoutPadding to { a, i ->
                cutoutPadding = a.getDimensionPixelOffset(i, 0)
            },
            R.attr.cutoutCornerRadius to { a, i ->
                cutoutCornerRadius = a.getDimension(i, 0f)
            },
            R.attr.backgroundColor to { a, i ->
                setBackgroundColor(a.getColor(i, 0))
            }
    )

    init {
        initialize()
    }

    private fun processCutouts(cutoutRects: List<Rect>) {
        // The copy is inset, not the caller's Rect; a padding of 8 turns a 100x50 rect into 116x66.
        processedCutouts = cutoutRects.map { rect ->
            RectF(rect).apply { inset(-cutoutPadding.toFloat(), -cutoutPadding.toFloat()) }
        }
    }

    private fun initialize() {
        // The hardware layer gives this view its own buffer, so the CLEAR paint erases only this
        // view's pixels and the holes show what lies beneath.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        applyStyledAttributes(attributeHandlers)
    }

    override fun onReferenceRectsChanged(rects: List<Rect>) {
        processCutouts(rects)
        super.onReferenceRectsChanged(rects)
    }

    override fun onDraw(canvas: Canvas?) {
        // Holes are cut after the background and before children are dispatched, so the tooltip
        // itself still draws over a hole.
        super.onDraw(canvas)

        processedCutouts.forEach { cutoutRect ->
            canvas?.drawRoundRect(cutoutRect, cutoutCornerRadius, cutoutCornerRadius, paint)
        }
    }
}
