package com.galrelor.brandedapp.feature.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Delegates to Koin's getViewModel with LoginViewModel::class. The owner and parameters producers are passed
 * through without being called here.
 */
class LoginViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelOwner,
    private val parametersProducer: (() -> DefinitionParameters)?
) : kotlin.Function0<ViewModel> {

    override fun invoke(): ViewModel {
        return fragment.getViewModel(
            qualifier = qualifier,
            owner = ownerProducer,
            clazz = LoginViewModel::class,
            parameters = parametersProducer
        )
    }
}
