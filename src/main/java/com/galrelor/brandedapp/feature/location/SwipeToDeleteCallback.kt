/*
 * Lets the user swipe a location row left to delete it, drawing a colored strip with a delete icon
 * behind the row as it slides. Dragging is disabled, and a completed swipe hands the row's
 * LocationViewHolder to onDelete. The background color, icon tint and icon margin are read once,
 * at construction, from theme attributes and resources.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.ui.common.context.getTintedDrawable
import com.galrelor.brandedapp.ui.common.context.resolveColorAttribute

class SwipeToDeleteCallback(
    context: Context,
    private val onDelete: (LocationViewHolder) -> Unit
) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
    private val background = ColorDrawable(
        context.resolveColorAttribute(R.attr.deleteRowBackgroundColor)
    )
    /**
     * May be null; in that case only the background is drawn.
     */
    private val deleteIcon = context.getTintedDrawable(
        context.resolveColorAttribute(R.attr.deleteIconColor),
        R.drawable.ic_delete
    )
    private val iconMargin = context.resources.getDimension(R.dimen.delete_icon_margin).toInt()

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The cast throws if the list attaches any other view holder type.
        onDelete(viewHolder as LocationViewHolder)
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float,
        actionState: Int, isCurrentlyActive: Boolean
    ) {
        // A negative adapter position means the row has no adapter position, so neither the strip
        // nor the superclass drawing is done.
        if (viewHolder.adapterPosition < 0) {
            return
        }
        val itemView = viewHolder.itemView
        // dX is negative for a left swipe, so this bound lies left of the row's right edge. For
        // example, a right edge of 1080 and dX of -300 give 780, a 300 px strip.
        val backgroundRight = itemView.right + dX.toInt()
        // Holds the row's right edge, used as the strip's right bound.
        val backgroundLeft = itemView.right
        background.setBounds(backgroundRight, itemView.top, backgroundLeft, itemView.bottom)
        c.apply {
            background.draw(this)

            deleteIcon?.let {
                val itemHeight = itemView.bottom - itemView.top
                // Centers the icon vertically. For example, a 100 px row and a 48 px icon put the
                // top 26 px below the row's top.
                val iconTop = itemView.top + (itemHeight - it.intrinsicHeight) / 2
                // Pins the icon iconMargin in from the right edge. It stays fixed while the row
                // slides, so it shows as the row moves away.
                it.setBounds(
                    backgroundLeft - iconMargin - it.intrinsicWidth, iconTop,
                    backgroundLeft - iconMargin, iconTop + it.intrinsicHeight
                )
                it.draw(this)
            }
        }
        // The superclass applies the dX and dY movement to the row itself.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
