package com.galrelor.brandedapp.feature.social

import androidx.fragment.app.Fragment

class FragmentOwnerLazy(private val fragment: Fragment) : Function0<f.a.a.d.a> {
    /**
     * Builds a fresh result from the fragment on every call, and nothing is cached here.
     */
    override fun invoke(): f.a.a.d.a {
        return f.a.a.d.a.a.a(fragment)
    }
}
