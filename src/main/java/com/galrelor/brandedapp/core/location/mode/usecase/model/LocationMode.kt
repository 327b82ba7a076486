/*
 * Immutable snapshot of the three stored location mode values.
 */
package com.galrelor.brandedapp.core.location.mode.usecase.model

data class LocationMode(
    val isSingleLocation: Boolean,
    val firstLocationId: Long,
    val firstLocationAccountName: String,
)
