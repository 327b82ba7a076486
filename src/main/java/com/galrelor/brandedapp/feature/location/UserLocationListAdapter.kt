/*
 * Flat, unsectioned adapter for locations that turns each entity into a row model with the user's
 * geolocation at bind time. New lists go through acceptList to submitList and are diffed by
 * LocationItemDiffCallback. One selected position is tracked: selectItem finds it by id, and
 * setSelectedPosition rebinds the old and new rows so the marker moves.
 */
package com.galrelor.brandedapp.feature.location

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.lists.BaseListAdapter
import com.galrelor.brandedapp.lists.RefreshableList
import com.galrelor.brandedapp.feature.location.distance.GeolocationEntity
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.presentation.mapper.toListPresentation

class UserLocationListAdapter(
        private val userLocation: GeolocationEntity,
        private val listener: LocationItemClickListener
) : BaseListAdapter<LocationEntity, List<LocationEntity>, LocationItemViewHolder>(LocationItemDiffCallback()), RefreshableList<LocationEntity, List<LocationEntity>> {

    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationItemViewHolder {
        val viewHolder = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.choose_location_item, parent, false)
        return LocationItemViewHolder(viewHolder)
    }

    override fun onBindViewHolder(holder: LocationItemViewHolder, position: Int) {
        // A missing item at this position fails fast with IllegalArgumentException instead of
        // binding an empty row.
        val item = getItem(position)?.toListPresentation(userLocation) ?: throw IllegalArgumentException("Invalid position provided: $position")

        holder.bind(
                item,
                listener,
                position == selectedPosition
        )
    }

    override fun setSelectedPosition(position: Int) {
        // Same rule as the sectioned adapter: an equal position is ignored, and the earlier row is
        // rebound only if one was selected.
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
        // Linear scan from the top, where the first matching id wins. An empty list or an id with
        // no match leaves the selection unchanged.
        val lastIndex = itemCount - 1
        if (lastIndex >= 0) {
            for (index in 0..lastIndex) {
                if (getItem(index).id == id) {
                    setSelectedPosition(index)
                    break
                }
            }
        }
    }

    override fun getSelectedPosition() = selectedPosition

    override fun acceptList(list: List<LocationEntity>, commitCallback: () -> Unit) =
            submitList(list, commitCallback)
}
