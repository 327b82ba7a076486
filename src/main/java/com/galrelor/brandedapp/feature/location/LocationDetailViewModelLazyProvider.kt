/*
 * A reusable factory that resolves LocationDetailsViewModel through Koin for one fragment, keeping
 * the qualifier, owner function and parameters fixed across calls.
 */
package com.galrelor.brandedapp.feature.location

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LocationDetailViewModelLazyProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: () -> ViewModelOwner, private val parameters: ParametersDefinition?) : (() -> ViewModel) {
    override fun invoke(): ViewModel {
        // Each call defers to Koin, which invokes owner to pick the store and forwards parameters
        // to the definition.
        return fragment.getViewModel(qualifier, null, owner, LocationDetailsViewModel::class, parameters)
    }
}
