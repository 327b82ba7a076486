/*
 * Produces a Koin ViewModelOwner on each call, passing the same fragment as both arguments to
 * ViewModelOwner.from.
 */
package com.galrelor.brandedapp.feature.location

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentScopeFactory(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment)
    }
}
