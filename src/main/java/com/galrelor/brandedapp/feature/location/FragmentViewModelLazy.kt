/*
 * Resolves a LocationSelectionViewModel through Koin for a fragment whenever it is invoked. The
 * owner comes from ownerProducer, for example a FragmentScopeFactory. The class to resolve is
 * fixed here, so this lazy can only produce that one view model, typed as a plain ViewModel.
 */
package com.galrelor.brandedapp.feature.location

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FragmentViewModelLazy(
    private val fragment: Fragment,
    private val scope: Qualifier?,
    private val ownerProducer: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    /**
     * Each invoke resolves LocationSelectionViewModel; scope and parameters may be null and are
     * passed on unchanged.
     */
    override fun invoke(): ViewModel {
        // The second argument is always passed as null here, while the other arguments are
        // forwarded from the constructor.
        return fragment.getViewModel(
            scope,
            null,
            ownerProducer,
            LocationSelectionViewModel::class,
            parameters
        )
    }
}
