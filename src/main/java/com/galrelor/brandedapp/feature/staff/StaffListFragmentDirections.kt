/*
 * Builds the navigation action from the staff list to staff detail, carrying the chosen staff id
 * as a Long under the "staff_id" argument key.
 */
package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galrelor.branded.vitabeautybar.R

class StaffListFragmentDirections private constructor() {
    companion object {
        fun actionStaffListFragmentToStaffDetailFragment(staffId: Long): NavDirections = ActionStaffListFragmentToStaffDetailFragment(staffId)
    }

    private data class ActionStaffListFragmentToStaffDetailFragment(val staffId: Long = -1) : NavDirections {
        override fun getActionId(): Int = R.id.action_staffListFragment_to_staffDetailFragment
        /**
         * Each call builds a new Bundle from the stored id.
         */
        override fun getArguments(): Bundle =
            Bundle().also { bundle ->
                bundle.putLong("staff_id", this@ActionStaffListFragmentToStaffDetailFragment.staffId)
            }
    }
}
