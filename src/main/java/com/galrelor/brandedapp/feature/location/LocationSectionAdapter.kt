/*
 * Shows locations as a sectioned list. The SectionedListAdapter base receives flat LocationEntity
 * lists and uses the companion's mappers and comparator to build state headers and location rows.
 * onCreateViewHolder and onBindViewHolder both switch on the view type from getItemViewType, so
 * each holder cast matches the layout it was made from. A single selected adapter position is
 * kept, and every location row is bound with whether its position equals it. selectItem and
 * setSelectedPosition update that position and rebind the affected rows.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.lists.RefreshableList
import com.galrelor.brandedapp.common.ui.sections.SectionedListAdapter
import com.galrelor.brandedapp.common.ui.sections.items.CategoryOptionItem
import com.galrelor.brandedapp.common.ui.sections.items.SectionItem
import com.galrelor.brandedapp.common.ui.sections.items.SectionItemComparator
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.view.CategoryLocationView
import com.galrelor.brandedapp.feature.location.view.LocationView
import com.galrelor.brandedapp.feature.location.presentation.mapper.toListPresentation
import com.galrelor.brandedapp.feature.location.presentation.mapper.toPresentation

/**
 * Sectioned list of locations with state headers. View type 1 is a header and every other type
 * is a location row.
 */
class LocationSectionAdapter(
        private val context: Context,
        private val listener: LocationItemClickListener,
        sectionLevel: Int
) : SectionedListAdapter<CategoryLocationView, LocationView, LocationEntity, RecyclerView.ViewHolder>(
        LocationItemDiffCallback(),
        headerMapper,
        itemMapper,
        createComparator(sectionLevel)
),
        RefreshableList<LocationEntity, List<LocationEntity>> {

    /**
     * Adapter position of the selected row. It is compared directly with bind positions, and
     * NO_POSITION means nothing is selected.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    companion object {
        /**
         * Calls toListPresentation with no argument, so rows here are built without the user
         * geolocation that UserLocationListAdapter passes.
         */
        private val itemMapper = object : SectionItem.Mapper<LocationEntity, LocationView> {
            override fun map(item: LocationEntity): LocationView {
                return item.toListPresentation()
            }
        }

        /**
         * A header shows the state of the item it is built from.
         */
        private val headerMapper = object : SectionItem.Mapper<LocationEntity, CategoryLocationView> {
            override fun map(item: LocationEntity): CategoryLocationView {
                return item.address.state.toPresentation()
            }
        }

        fun createComparator(sectionLevel: Int) : SectionItemComparator<LocationEntity> {
            return object : SectionItemComparator<LocationEntity> {
                override fun hasSections(): Boolean {
                    // A sectionLevel of zero or less makes the comparator report no sections.
                    return sectionLevel > 0
                }

                /**
                 * Only the state name decides a boundary. Two states with equal names share one
                 * header.
                 */
                override fun isNewSection(firstItem: LocationEntity, secondItem: LocationEntity): Boolean {
                    return firstItem.address.state.fullName != secondItem.address.state.fullName
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Headers are recognized by their CategoryOptionItem type, not by their position.
        return when (getItem(position)) {
            is CategoryOptionItem -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                // The cast holds because onCreateViewHolder built a SubHeaderViewHolder for this
                // same view type; a mismatch would throw ClassCastException.
                holder as SubHeaderViewHolder
                holder.bind(getItem(position) as CategoryLocationView)
            }
            else -> {
                holder as LocationItemViewHolder
                holder.bind(
                        getItem(position) as LocationView,
                        listener,
                        position == selectedPosition
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            1 -> {
                val subViewHolder = LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_subheader, parent, false)
                val holder = SubHeaderViewHolder(subViewHolder)
                return holder
            }
            else -> {
                val viewHolder = LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.choose_location_item, parent, false)
                LocationItemViewHolder(viewHolder)
            }
        }
    }

    /**
     * Rebinds the new row and, if a row was selected before, the old one, so only the new row
     * shows the marker. For example, moving from 2 to 5 sets selectedPosition to 5, then rebinds
     * row 5 (marker shown) and row 2 (marker hidden). An equal position does nothing.
     */
    override fun setSelectedPosition(position: Int) {
        if (position != selectedPosition) {
            val previousPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(position)
            if (previousPosition > RecyclerView.NO_POSITION) {
                notifyItemChanged(previousPosition)
            }
        }
    }

    override fun selectItem(id: Long) {
        // The index is found in differ's current list and converted with toAdapterPosition before
        // it is stored, because binding compares the stored value with adapter positions.
        val index = differ.currentList.indexOfFirst { it.id == id }

        setSelectedPosition(toAdapterPosition(index))
    }

    override fun getSelectedPosition() = selectedPosition

    /**
     * Shows the state name above the rows of one section.
     */
    class SubHeaderViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

        private val headerName = view.findViewById<TextView>(R.id.subHeaderTitle)

        fun bind(headerView: CategoryLocationView) {
            headerName.text = headerView.name
        }
    }
}
