package com.galrelor.brandedapp.feature.login

import androidx.fragment.app.Fragment
import f.a.a.d.e.a.b_2

/**
 * Delegates to b_2.a with LoginViewModel::class. The owner and parameters producers are passed
 * through without being called here.
 */
class LoginViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: f.a.b.k.a,
    private val ownerProducer: () -> Any?,
    private val parametersProducer: () -> Any?
) : kotlin.Function0<androidx.lifecycle.l0> {

    override fun invoke(): androidx.lifecycle.l0 {
        return b_2.a(
            fragment,
            qualifier,
            ownerProducer,
            LoginViewModel::class,
            parametersProducer
        )
    }
}
