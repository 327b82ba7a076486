package com.galrelor.brandedapp.feature.more

import androidx.fragment.app.Fragment

/**
 * Supplies the view-model owner built from the given fragment.
 */
class FragmentScopeProvider(private val fragment: Fragment) : () -> f.a.a.d.a {
    /**
     * Each call repeats the lookup; nothing is cached in this class.
     */
    override fun invoke(): f.a.a.d.a {
        return f.a.a.d.a.a(fragment)
    }
}
