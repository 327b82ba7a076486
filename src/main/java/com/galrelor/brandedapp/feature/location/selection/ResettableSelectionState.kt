/*
 * Extends SelectionState with reset, clearing of the selection, and an isSelected flag.
 */
package com.galrelor.brandedapp.feature.location.selection

interface ResettableSelectionState : SelectionState {
    fun reset()
    fun clearSelected()
    val isSelected: Boolean
}
