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
        address = address.street1,
        address2 = address.street2,
        hasAddress2 = address.street2.isNotBlank(),
        addressStateCityZip = address.run { "$city, ${state.code} $zip" },
        googleMapsAction = "${address.street1}, ${address.street2}, ${
            address.run {
                "$city, ${state.code} $zip"
            }
        }"
            .toMapUri()
            .let { Intent(Intent.ACTION_VIEW, it) }
            .let { IntentResult(handled, it) },
        websiteAction = Uri.parse(website)
            .let { Intent(Intent.ACTION_VIEW, it) }
            .let { IntentResult(website.isNotEmpty() && it.isActionable(context.packageManager), it) },
        phoneAction = phone
            .trim(' ')
            .toTelUri()
            .let { Intent(Intent.ACTION_DIAL, it) }
            .let { IntentResult(phone.isNotEmpty() && it.isActionable(context.packageManager), it) },
        emailAction = email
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
    // Same city, state code and postal code layout as addressStateCityZip on the detail screen; street1 is
    // passed separately as address.
    val fullAddress = "${address.city}, ${address.state.code} ${address.zip}"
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
        locationId = id,
        accountName = accountName,
        title = businessName,
        address = address.street1,
        cityStatePostalCode = fullAddress,
        distance = distance,
        phone = phone,
    )
}
