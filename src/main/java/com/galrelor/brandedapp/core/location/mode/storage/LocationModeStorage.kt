/*
 * Extends the reader with one setter taking all three values together.
 */
package com.galrelor.brandedapp.core.location.mode.storage

interface LocationModeStorage : LocationModeReader {
    fun setLocationMode(
        isSingleLocation: Boolean,
        firstLocationId: Long,
        firstLocationAccountName: String,
    )
}
