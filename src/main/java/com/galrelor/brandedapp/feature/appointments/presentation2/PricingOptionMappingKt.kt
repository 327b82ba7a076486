/*
 * Chooses how a service's availability is presented from its pricing option and a count.
 */
package com.galrelor.brandedapp.feature.appointments.presentation2

import com.galrelor.brandedapp.feature.appointments.data.PricingOption
import com.galrelor.brandedapp.feature.appointments.presentation.PricingOptionPresentation

fun PricingOption.toPresentation(count: Int): PricingOptionPresentation {
    // Any count above 1 gives NONE whatever the option is. A count of 1, 0 or less falls through
    // to the per-option mapping.
    if (count > 1) {
        return PricingOptionPresentation.NONE
    }
    return when (this) {
        PricingOption.PRICING_OPTION_SAME_STAFF -> PricingOptionPresentation.SERVICE_AVAILABILITY_SAME_STAFF
        PricingOption.PRICING_OPTION_ALTERNATE_STAFF -> PricingOptionPresentation.SERVICE_AVAILABILITY_ANOTHER_STAFF
        PricingOption.PRICING_OPTION_NEW_STAFF -> PricingOptionPresentation.SERVICE_AVAILABILITY_NEW_STAFF
        // The unselectable-staff and no-staff options both lead to the same plain availability
        // view.
        PricingOption.PRICING_OPTION_UNSELECTABLE_STAFF, PricingOption.PRICING_OPTION_NO_STAFF -> PricingOptionPresentation.SERVICE_AVAILABILITY
        PricingOption.UNAVAILABLE -> PricingOptionPresentation.SERVICE_MENU
    }
}
