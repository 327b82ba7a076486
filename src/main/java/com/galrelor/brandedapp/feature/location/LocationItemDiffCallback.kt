/*
 * Lets the list diff match old and new locations by id, and rebind a matched row only when the two
 * entities are unequal.
 */
package com.galrelor.brandedapp.feature.location

import androidx.recyclerview.widget.DiffUtil
import com.galrelor.brandedapp.feature.location.distance.LocationEntity

class LocationItemDiffCallback : DiffUtil.ItemCallback<LocationEntity>() {

    override fun areItemsTheSame(oldItem: LocationEntity, newItem: LocationEntity): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: LocationEntity, newItem: LocationEntity): Boolean = oldItem == newItem
}
