/*
 * Supplies StaffListViewModel on demand through Koin's getViewModel for the held fragment, using
 * the given qualifier, owner producer and parameters. Because it implements Function0, it can be
 * passed wherever a no-argument ViewModel producer is expected.
 */
package com.galrelor.brandedapp.feature.staff

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.ViewModel

internal class StaffListViewModelStoreProvider(
    private val fragment: Fragment,
    private val scope: Qualifier?,
    private val ownerProducer: () -> ViewModelOwner,
    private val parameters: ParametersDefinition
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return fragment.getViewModel(qualifier = scope, owner = ownerProducer, clazz = StaffListViewModel::class, parameters = parameters)
    }
}
