/*
 * Provides argument-free navigation directions for the global social media and staff actions, each
 * wrapping a fixed action ID from the app's resources.
 */
package com.galrelor.brandedapp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galrelor.branded.vitabeautybar.R

class NavActions {
    companion object {
        fun socialMediaNavAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_social_media_nav)

        fun staffNavAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_staff_nav)
    }
}
