package com.galrelor.brandedapp.feature.location

import androidx.fragment.app.Fragment

/**
 * Produces the owner on demand; every call passes the same captured fragment.
 */
class FragmentScopeLambda(private val fragment: Fragment) : () -> f.a.a.d.a {
    override fun invoke(): f.a.a.d.a = f.a.a.d.a.a.a(fragment)
}
