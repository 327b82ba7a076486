package com.galrelor.brandedapp.feature.more

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Supplies the view-model owner built from the given fragment.
 */
class FragmentScopeProvider(private val fragment: Fragment) : () -> ViewModelOwner {
    /**
     * Each call repeats the lookup; nothing is cached in this class.
     */
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment)
    }
}
