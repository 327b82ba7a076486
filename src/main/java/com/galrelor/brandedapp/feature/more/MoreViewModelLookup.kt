/*
 * Deferred lookup of MoreViewModel through Koin: invoke asks the fragment for it, using the
 * qualifier, owner producer and parameters captured at construction.
 */
package com.galrelor.brandedapp.feature.more

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.ViewModel

/**
 * Resolves the fragment's [MoreViewModel] with the given qualifier, owner and parameters.
 */
class MoreViewModelLookup(private val fragment: Fragment, private val qualifier: Qualifier?,  private val ownerProducer: () -> ViewModelOwner, private val parametersProducer: ParametersDefinition?) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The requested class is fixed to MoreViewModel, and parametersProducer may be null.
        return fragment.getViewModel(qualifier = qualifier, owner = ownerProducer, clazz = MoreViewModel::class, parameters = parametersProducer)
    }
}
