/*
 * Builds, on each call, a view model through Koin for the given fragment. It always requests
 * LocationSearchViewModel, whatever type the caller expects, and passes the supplied qualifier,
 * owner producer and parameters.
 */
package com.galrelor.brandedapp.feature.location

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelLazyFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel =
        fragment.getViewModel(qualifier, null, ownerProducer, LocationSearchViewModel::class, parameters)
}
