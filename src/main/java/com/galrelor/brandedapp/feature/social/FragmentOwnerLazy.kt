/*
 * Produces a Koin ViewModelOwner from the wrapped fragment anew on every invoke call.
 */
package com.galrelor.brandedapp.feature.social

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentOwnerLazy(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment)
    }
}
