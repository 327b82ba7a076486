/*
 * Extends a location selection with calls to update, retry, dismiss, reset and mark it opened,
 * plus an emptiness flag.
 */
package com.galrelor.brandedapp.feature.location.selection

interface EditableLocationSelection : LocationSelection {
    fun updateLocation(id: Long, name: String, address: String, phone: String)
    fun retry()
    fun dismiss()
    fun resetSelection()
    fun markOpened()
    val isEmpty: Boolean

    companion object
}
