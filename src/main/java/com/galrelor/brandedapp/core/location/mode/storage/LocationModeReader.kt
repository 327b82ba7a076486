/*
 * Read-only view of the stored location mode and first location.
 */
package com.galrelor.brandedapp.core.location.mode.storage

interface LocationModeReader {
    val isSingleLocation: Boolean
    val firstLocationId: Long
    val firstLocationAccountName: String
}
