/*
 * Shows a paged list of appointments grouped into year sections, with a header row for each year,
 * a card for each appointment and an optional loading footer. The base SectionedPagedListAdapter
 * gets four strategies from the companion object. DIFF_CALLBACK handles paging diffs, and
 * ITEM_MAPPER picks each appointment's year label. An item mapper turns Appointment2 into
 * AppointmentView, and a DiffCallback treats two appointments as changed only when their years
 * differ. Rows are coded as view types 0, 1 and 2, and onCreateViewHolder and onBindViewHolder
 * must follow the same coding as getItemViewType.
 */
package com.galrelor.brandedapp.feature.appointments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.common.ui.adapter.SectionedPagedListAdapter
import com.galrelor.brandedapp.common.ui.adapter.item.DiffCallback
import com.galrelor.brandedapp.common.ui.adapter.item.HeaderItem
import com.galrelor.brandedapp.common.ui.adapter.item.ListItem
import com.galrelor.brandedapp.paging.LoadingAdapterDelegate
import com.galrelor.brandedapp.common.ui.view.setOnDebounceClick
import com.galrelor.brandedapp.feature.appointments.domain.Appointment2
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentCardBinder
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import com.galrelor.brandedapp.feature.appointments.presentation.YearLabel
import com.galrelor.brandedapp.feature.appointments.presentation2.toPresentation
import com.galrelor.brandedapp.feature.appointments.presentation2.toPresentationYear

/**
 * The base-class mappers use showStaff and shouldAnimate at construction, so only hideLocation and
 * listener stay on the instance for binding.
 */
class AppointmentsAdapter(
    showStaff: Boolean,
    private val hideLocation: Boolean,
    private val listener: OnItemClickListener,
    shouldAnimate: Boolean = false
) : SectionedPagedListAdapter<YearLabel, AppointmentView, Appointment2, RecyclerView.ViewHolder>(
    diffCallback = DIFF_CALLBACK,
    categorizer = ITEM_MAPPER,
    itemMapper = createItemMapper(showStaff),
    diffMapper = createDiffCallback(shouldAnimate)
) {

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(model: YearLabel) {
            itemView.findViewById<TextView>(R.id.text).text = model.text
        }

    }

    class AppointmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Fills the card layout through AppointmentCardBinder and attaches a debounced click that
         * reports this row's model; the click is set again on every bind, so a recycled holder
         * reports its new model rather than the one it showed before.
         */
        fun bind(model: AppointmentView, listener: OnItemClickListener, hideLocation: Boolean) {
            AppointmentCardBinder.bind(itemView.findViewById<CardView>(R.id.card), model, hideLocation)
            itemView.findViewById<CardView>(R.id.card).setOnDebounceClick {
                listener.onItemClick(model)
            }

        }

    }

    /**
     * Owns the loading footer row; setFooterVisible passes the flag to it along with this adapter.
     */
    private val footerHelper = LoadingAdapterDelegate()

    fun setFooterVisible(visible: Boolean) {
        footerHelper.setLoading(visible, this)
    }

    /**
     * The count is the base count of header and appointment rows plus whatever
     * footerHelper.getViewType() returns.
     */
    override fun getItemCount(): Int = super.getItemCount() + footerHelper.getViewType()


    // 0: header, 1: appointment, 2: loading footer
    override fun getItemViewType(position: Int): Int {
        // Any item that is neither a HeaderItem nor a ListItem falls through to 2, and a null item
        // does too; onCreateViewHolder hands type 2 to the footer delegate.
        return when (getItem(position)) {
            is HeaderItem -> 0
            is ListItem -> 1
            else -> 2
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)

        // A null item binds nothing, and type 2 has no branch, so footer rows stay as the delegate
        // created them.
        item?.let {
            when (getItemViewType(position)) {

                0 -> (holder as HeaderViewHolder).bind(it as YearLabel)

                1 -> (holder as AppointmentViewHolder).bind(
                    it as AppointmentView,
                    listener,
                    hideLocation
                )

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 1 and any other unlisted type fall to the else branch and get an appointment card;
        // inflating with attachToRoot false lets RecyclerView attach the view itself while the
        // parent still supplies layout params.
        return when (viewType) {
            0 -> HeaderViewHolder(
                inflater.inflate(
                    R.layout.appointment_card_past_header,
                    parent,
                    false
                )
            )
            2 -> footerHelper.createViewHolder(parent)
            else -> AppointmentViewHolder(
                inflater.inflate(
                    R.layout.card_appointment,
                    parent,
                    false
                )
            )
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: AppointmentView)
    }

    companion object {
        /**
         * Paging diff: the same appointment is recognised by cachedId, and its row is redrawn
         * whenever equals reports a difference.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Appointment2> =
            object : DiffUtil.ItemCallback<Appointment2>() {
                override fun areItemsTheSame(
                    oldItem: Appointment2,
                    newItem: Appointment2
                ): Boolean {
                    return oldItem.cachedId == newItem.cachedId
                }

                override fun areContentsTheSame(
                    oldItem: Appointment2,
                    newItem: Appointment2
                ): Boolean {
                    return oldItem == newItem
                }
            }

        private val ITEM_MAPPER = object : ListItem.Mapper<Appointment2, YearLabel> {
            // Serves as the categorizer: each appointment is keyed by the year of its date, and
            // that YearLabel becomes its section header.
            override fun map(item: Appointment2): YearLabel = item.date.toPresentationYear()
        }

        /**
         * showStaff is fixed when the adapter is built. Changing it needs a new adapter.
         */
        fun createItemMapper(showStaff: Boolean) =
            object : ListItem.Mapper<Appointment2, AppointmentView> {
                override fun map(item: Appointment2): AppointmentView =
                    item.toPresentation(showStaff)
            }

        /**
         * Section handling in the base adapter: the constructor flag controls animation, and
         * stable ids are off.
         */
        fun createDiffCallback(animate: Boolean) = object : DiffCallback<Appointment2> {
            override fun shouldAnimate(): Boolean = animate
            override fun hasStableIds(): Boolean = false
            // For example, two dates in the same year give false, while dates in different years
            // give true.
            override fun isChanged(firstItem: Appointment2, secondItem: Appointment2): Boolean {
                // Items count as changed only when the year differs. Other field differences do
                // not count here.
                return firstItem.date.year != secondItem.date.year
            }
        }
    }
}
