package com.galrelor.brandedapp.feature.appointments

import androidx.fragment.app.Fragment

/**
 * Defers the call until invoked, then passes this fragment.
 */
class FragmentScopeProvider(private val fragment: Fragment) : () -> f.a.a.d.a {

    override fun invoke(): f.a.a.d.a {
        return f.a.a.d.a.a(fragment)
    }
}
