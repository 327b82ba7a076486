/*
 * Shows a paged list of staff members with an optional loading row at the end. PagedListAdapter
 * diffs StaffEntity pages through DIFF_CALLBACK. Each row turns its entity into a StaffMemberView
 * at bind time and shows the name and photo. setLoadMoreVisible switches the loading delegate,
 * which changes the item count and turns the last position into a type 2 footer. Taps on a row go
 * to the StaffClickListener with that member's id.
 */
package com.galrelor.brandedapp.feature.staff

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.paging.LoadingAdapterDelegate
import com.galrelor.brandedapp.core.ui.view.setOnDebounceClick
import com.galrelor.brandedapp.feature.staff.entity.StaffEntity
import com.galrelor.brandedapp.feature.staff.presentation.StaffMemberView
import com.galrelor.brandedapp.feature.staff.presentation.bindTo
import com.galrelor.brandedapp.feature.staff.presentation.mapping.toPresentation

class StaffListAdapter(context: Context, private val clickListener: StaffClickListener) :
    PagedListAdapter<StaffEntity, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    private val loadMoreAdapter = LoadingAdapterDelegate()
    /**
     * Read from resources once and truncated to whole pixels, then handed to every
     * StaffViewHolder.
     */
    private val photoSize: Int = context.resources.getDimension(R.dimen.photo_list_size).toInt()

    companion object {
        // Rows match by id, so an edited member keeps its row, and entity equality decides whether
        // that row needs rebinding.
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StaffEntity>() {
            override fun areItemsTheSame(oldItem: StaffEntity, newItem: StaffEntity) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: StaffEntity, newItem: StaffEntity) =
                oldItem == newItem
        }
    }

    fun setLoadMoreVisible(visible: Boolean) =
        loadMoreAdapter.setLoading(visible, this)

    /**
     * Whatever the delegate's getViewType returns is added to the paged count, and getItemViewType
     * treats the last of those positions as the footer while isLoading is set.
     */
    override fun getItemCount(): Int = super.getItemCount() + loadMoreAdapter.getViewType()

    // 2 is the loading footer shown as the last row, 1 a staff member
    override fun getItemViewType(position: Int) =
        if (position == itemCount - 1 && loadMoreAdapter.isLoading) 2
        else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> StaffViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.staff_list_item, parent, false),
                photoSize
            )
            else -> loadMoreAdapter.createViewHolder(parent)
        }

    /**
     * Only staff rows are bound here, and the footer is left as the delegate built it. A null
     * item, such as a paged placeholder, throws an IllegalStateException naming the position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val staff =
                    getItem(position)?.toPresentation()
                        ?: error("Position: $position not found")
                (holder as StaffViewHolder).bind(staff, clickListener)
            }
        }
    }

    class StaffViewHolder(private val rootView: View, private val photoSize: Int) : RecyclerView.ViewHolder(rootView) {

        private val nameView: TextView = itemView.findViewById(R.id.name)
        private val photoView: ImageView = itemView.findViewById(R.id.picture)

        fun bind(staff: StaffMemberView, clickListener: StaffClickListener) {
            // The handler is set again on each bind and captures this staff id, so a recycled row
            // reports the member it now shows.
            rootView.setOnDebounceClick {
                clickListener.onStaffClick(staff.id)
            }

            with(staff) {
                nameView.text = fullName
                staff.bindTo(photoView)
            }
        }
    }

    interface StaffClickListener {
        fun onStaffClick(staffId: Long)
    }
}
