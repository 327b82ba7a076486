/*
 * Restores the stored location selection from the location id in the saved access token's JWT
 * payload. It fetches that location and writes its id, account name, business name and phone into
 * selection storage. With no token, no access token or a blank id, nothing is written.
 */
package com.galrelor.brandedapp.feature.location.list

import com.galrelor.android.auth.okhttp.domain.token.storage.TokenStorage
import com.galrelor.brandedapp.core.data.remote.BookerJwtPayload
import com.galrelor.brandedapp.core.domain.Jwt
import com.galrelor.brandedapp.core.domain.function.Executable
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.squareup.moshi.Moshi

class SavedLocationRestorer(
    private val tokenStorage: TokenStorage,
    private val moshi: Moshi,
    private val locationSelectionStorage: EditableLocationSelection,
    private val getLocation: GetLocationById
) : Executable<Unit, Unit> {

    override fun execute(param: Unit?) {
        val authToken = tokenStorage.load()
        val locationId = authToken?.accessToken?.let { token ->
            Jwt.parse(token, moshi, BookerJwtPayload::class.java)
                .payload.locationId
        } ?: ""

        if (locationId.isNotBlank()) {
            // blockingFirst blocks the calling thread until the location stream emits its first
            // item.
            val location = getLocation.fetchLocation(locationId.toLong()).blockingFirst()
            locationSelectionStorage.updateLocation(
                "$locationId".toLong(),
                location.accountName,
                location.businessName,
                location.phone
            )
        }
    }
}
