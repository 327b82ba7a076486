/*
 * Shows LocationEntity items in a RecyclerView. ListAdapter holds the submitted list and diffs it
 * with LocationItemDiffCallback. Each row inflates choose_location_item, and binding turns the
 * entity into its list presentation before handing it and the click listener to the holder.
 */
package com.galrelor.brandedapp.feature.location

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.presentation.mapper.toListPresentation

class LocationListAdapter(
    private val listener: LocationItemClickListener
) : ListAdapter<LocationEntity, LocationViewHolder>(
    LocationItemDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.choose_location_item, parent, false)
        return LocationViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        // If the item or its presentation turns out null, binding fails with
        // IllegalArgumentException naming the position.
        getItem(position)?.let { it.toListPresentation() }?.let {
            holder.bind(it, listener)
        } ?: throw IllegalArgumentException("Invalid position provided: $position")
    }

}
