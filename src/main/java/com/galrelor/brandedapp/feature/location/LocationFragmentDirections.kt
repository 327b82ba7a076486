/*
 * Gathers the navigation actions used from the location screen. Two come from the shared
 * NavActions, and the business-hours one is built directly from its action id.
 */
package com.galrelor.brandedapp.feature.location

import androidx.navigation.r
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.NavActions

class LocationFragmentDirections {

    companion object {

        fun toLocations(): r = NavActions.toLocations()

        fun toLocationSettings(): r = NavActions.toLocationSettings()

        fun toBusinessHours(): r =
            androidx.navigation.a(R.id.action_locationDetailFragment_to_businessHoursFragment)
    }
}
