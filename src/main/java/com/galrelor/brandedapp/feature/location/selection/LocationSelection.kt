/*
 * Exposes the current location choice as a nullable entity plus name, address, phone, open flag
 * and id, with a Flowable of updates.
 */
package com.galrelor.brandedapp.feature.location.selection

import com.galrelor.brandedapp.feature.location.distance.LocationSelectionEntity
import io.reactivex.Flowable

interface LocationSelection {
    val location : LocationSelectionEntity?
    val name: String
    val address: String
    val phone: String
    val isOpen: Boolean

    fun observeLocation(): Flowable<LocationSelectionEntity>
    val locationId: Long
}
