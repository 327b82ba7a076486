/*
 * Holds the staff ID navigation argument and rebuilds it from a Bundle read under the "staff_id"
 * key.
 */
package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import androidx.navigation.NavArgs

data class StaffDetailFragmentArgs(
    val staffId: Long = -1L
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StaffDetailFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = StaffDetailFragmentArgs::class.java.classLoader
            val __staffId : Long
            // The key is checked first so that a missing "staff_id" yields -1, the same default
            // the constructor uses.
            if (bundle.containsKey("staff_id")) {
                __staffId = bundle.getLong("staff_id")
            } else {
                __staffId = -1L
            }
            return StaffDetailFragmentArgs(__staffId)
        }
    }
}
