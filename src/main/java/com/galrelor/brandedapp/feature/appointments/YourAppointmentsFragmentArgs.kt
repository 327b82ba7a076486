/*
 * Carries the starting tab index for the appointments screen in a navigation Bundle under
 * "startingTab", defaulting to 0.
 */
package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import androidx.navigation.NavArgs

data class YourAppointmentsFragmentArgs(
    val startingTab: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("startingTab", this.startingTab)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YourAppointmentsFragmentArgs {
            bundle.setClassLoader(YourAppointmentsFragmentArgs::class.java.classLoader)
            val __startingTab : Int
            if (bundle.containsKey("startingTab")) {
                __startingTab = bundle.getInt("startingTab")
            } else {
                __startingTab = 0
            }
            return YourAppointmentsFragmentArgs(__startingTab)
        }
    }
}
