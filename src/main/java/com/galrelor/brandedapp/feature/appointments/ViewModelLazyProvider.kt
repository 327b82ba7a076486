/*
 * Looks up a view model through Koin each time it is invoked, in the store chosen by the owner
 * function, so repeated calls for one store return the same stored instance.
 */
package com.galrelor.brandedapp.feature.appointments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Passes the fragment, qualifier, owner and parameters through unchanged. The requested class is
 * always AppointmentsViewModel2.
 */
class ViewModelLazyProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Koin evaluates the owner function, so with FragmentScopeProvider the view model is kept
        // in this fragment's store; no state bundle is passed.
        return fragment.getViewModel(
            qualifier,
            null,
            owner,
            AppointmentsViewModel2::class,
            parameters
        )
    }
}
