package com.galrelor.brandedapp.feature.location.selection

interface SelectionState {
    val isAvailable: Boolean
    /**
     * Blocking overrides availability, so a blocked selection is never usable.
     */
    val isBlocked: Boolean

    // Usable when available and not blocked
    val isUsable: Boolean
        get() = isAvailable && !isBlocked
}
