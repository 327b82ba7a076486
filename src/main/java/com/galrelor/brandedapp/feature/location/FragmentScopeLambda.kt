/*
 * Returns, on each call, a Koin view-model owner that uses the given fragment for both roles.
 */
package com.galrelor.brandedapp.feature.location

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentScopeLambda(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
}
