/*
 * Builds argument-free NavDirections for the action that leads from the book fragment into the
 * staff navigation graph.
 */
package com.galrelor.brandedapp.feature.book

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galrelor.branded.vitabeautybar.R

class BookNavigation {

    companion object {
        fun createStaffNavigation(): NavDirections =
            ActionOnlyNavDirections(R.id.action_bookFragment_to_staff_nav)
    }
}
