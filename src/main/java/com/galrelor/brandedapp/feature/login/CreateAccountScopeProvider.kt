package com.galrelor.brandedapp.feature.login

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Passes the fragment to ViewModelOwner.from on every invoke; nothing is cached here.
 */
class CreateAccountScopeProvider(private val fragment: Fragment) : kotlin.Function0<ViewModelOwner> {

    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment)
}
