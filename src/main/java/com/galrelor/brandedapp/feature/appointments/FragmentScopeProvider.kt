/*
 * Supplies Koin a ViewModelOwner that uses the given fragment both as view model store and as
 * saved state registry.
 */
package com.galrelor.brandedapp.feature.appointments

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentScopeProvider(private val fragment: Fragment) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment)
    }
}
