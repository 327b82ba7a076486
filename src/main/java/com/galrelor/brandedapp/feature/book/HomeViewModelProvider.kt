/*
 * Supplies a Koin ViewModelOwner built from the fragment, so that view models resolved with it are
 * scoped to that fragment.
 */
package com.galrelor.brandedapp.feature.book

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class HomeViewModelProvider(private val fragment: Fragment) :
    () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment)

}
