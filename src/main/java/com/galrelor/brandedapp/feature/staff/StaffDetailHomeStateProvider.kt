/*
 * Supplies a Koin ViewModelOwner built from the held fragment each time it is invoked.
 */
package com.galrelor.brandedapp.feature.staff

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

internal class StaffDetailHomeStateProvider(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment)
}
