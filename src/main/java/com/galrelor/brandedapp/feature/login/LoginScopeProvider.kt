package com.galrelor.brandedapp.feature.login

import androidx.fragment.app.Fragment

/**
 * Passes the fragment to f.a.a.d.a.a.a on every invoke; nothing is cached here.
 */
class LoginScopeProvider(private val fragment: Fragment) : kotlin.Function0<f.a.a.d.a> {

    override fun invoke(): f.a.a.d.a = f.a.a.d.a.a.a(fragment)
}
