/*
 * Invoked by Koin to obtain a ViewModelOwner built from the held fragment, scoping view models to
 * it.
 */
package com.galrelor.brandedapp.feature.location

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class LocationDetailHomeViewModelProvider(private val fragment: Fragment) : (() -> ViewModelOwner) {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment)
    }
}
