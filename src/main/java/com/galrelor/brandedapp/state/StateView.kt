/*
 * Tracks a selected position over a counted set of items. clear() goes through
 * setSelectedPosition, so implementations must accept -1.
 */
package com.galrelor.brandedapp.state

interface StateView {

    fun setSelectedPosition(position: Int)

    fun getSelectedPosition(): Int

    fun getItemCount(): Int

    // -1 clears the current state
    fun clear() = setSelectedPosition(-1)

    fun selectItem(id: Long)
}
