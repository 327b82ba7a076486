package com.galrelor.brandedapp.feature.location.presentation.mapper

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galrelor.brandedapp.common.util.intents.isActionable
import com.galrelor.brandedapp.common.util.text.toEmailUri
import com.galrelor.brandedapp.common.util.text.toMapUri
import com.galrelor.brandedapp.common.util.text.toTelUri
import com.galrelor.brandedapp.core.util.IntentResult
import com.galrelor.brandedapp.feature.location.distance.DistanceUnit
import com.galrelor.brandedapp.feature.location.distance.GeolocationEntity
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.view.LocationInfo
import com.galrelor.brandedapp.feature.location.view.LocationView
import java.text.DecimalFormat
import kotlin.math.roundToLong

/**
 * Conversions for [LocationEntity].
 */

/**
 * Location information for the location detail screen.
 *
 * @param context used to check whether the website, phone and email intents can be handled
 */
fun LocationEntity.toDetailPresentation(context: Context, handled: Boolean) =
    LocationInfo(
        businessName = businessName,
        addressLine1 = address.line1,
        addressLine2 = address.line2,
        isAddress2isValid = address.line2.isNotBlank(),
        addressLine3 = address.run { "$city, ${state.code} $postalCode" },
        openInMapsIntentResult = "${address.line1}, ${address.line2}, ${
            address.run {
                "$city, ${state.code} $postalCode"
            }
        }"
            .toMapUri()
            .let { Intent(Intent.ACTION_VIEW, it) }
            .let { IntentResult(handled, it) },
        openWebsiteIntentResult = Uri.parse(website)
            .let { Intent(Intent.ACTION_VIEW, it) }
            .let { IntentResult(website.isNotEmpty() && it.isActionable(context.packageManager), it) },
        phoneIntentResult = phone
            .trim(' ')
            .toTelUri()
            .let { Intent(Intent.ACTION_DIAL, it) }
            .let { IntentResult(phone.isNotEmpty() && it.isActionable(context.packageManager), it) },
        emailIntentResult = email
            .toEmailUri()
            .let { Intent(Intent.ACTION_VIEW, it) }
            .let { IntentResult(email.isNotEmpty() && it.isActionable(context.packageManager), it) }
    )

/**
 * Location information for the location list screen.
 *
 * If [userLocation] or the location's geolocation is null, the result has no distance.
 */
fun LocationEntity.toListPresentation(userLocation: GeolocationEntity? = null, distanceUnit: DistanceUnit = DistanceUnit.MILES): LocationView {
    // Same city, state code and postal code layout as addressLine3 on the detail screen; line1 is
    // passed separately as address.
    val fullAddress = "${address.city}, ${address.state.code} ${address.postalCode}"
    // Distance stays null unless both this location's geolocation and userLocation are present.
    // Here userGeolocation holds the location's own point and locationUser holds userLocation.
    val distance = geolocation?.let { userGeolocation ->
        userLocation?.let { locationUser ->
            val result = locationUser.distanceTo(userGeolocation, distanceUnit)
            when {
                // Above 10 units the value is rounded to a whole number, e.g. 12.6 gives "13". At
                // 10 or below one decimal is kept, e.g. 3.14 gives "3.1" and 10 gives "10.0",
                // using the default locale's decimal separator.
                result > 10 -> result.roundToLong().toString()
                else -> DecimalFormat("0.0").format(result)
            }
        }
    }

    return LocationView(
        id = id,
        accountName = accountName,
        businessName = businessName,
        address = address.line1,
        fullAddress = fullAddress,
        distance = distance,
        phone = phone,
    )
}
