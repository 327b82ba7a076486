/*
 * Builds the navigation directions for the global location action, which carry no arguments, only
 * the action ID.
 */
package com.galrelor.brandedapp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galrelor.branded.vitabeautybar.R

class LocationNavActions {
    companion object {
        fun locationNavAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_location_nav)
    }
}
