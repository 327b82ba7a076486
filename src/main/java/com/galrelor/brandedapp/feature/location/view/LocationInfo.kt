/*
 * Groups display-ready business and address text, a second address line with a hasAddress2 flag,
 * and four IntentResult actions for maps, email, phone and website.
 */
package com.galrelor.brandedapp.feature.location.view

import com.galrelor.brandedapp.core.util.IntentResult

class LocationInfo(
        val businessName: String,
        val address: String,
        val address2: String,
        val hasAddress2: Boolean,
        val addressStateCityZip: String,
        val googleMapsAction: IntentResult,
        val emailAction: IntentResult,
        val phoneAction: IntentResult,
        val websiteAction: IntentResult
)
