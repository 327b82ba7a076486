package com.galrelor.brandedapp.feature.location

import androidx.fragment.app.Fragment

/**
 * Each invoke builds a fresh value from the fragment; nothing is cached between calls.
 */
class FragmentScopeFactory(private val fragment: Fragment) : Function0<f.a.a.d.a> {
    override fun invoke(): f.a.a.d.a {
        return f.a.a.d.a.a.a(fragment)
    }
}
