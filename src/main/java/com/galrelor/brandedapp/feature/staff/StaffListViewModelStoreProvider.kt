package com.galrelor.brandedapp.feature.staff

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import f.a.a.d.e.a.b_2

internal class StaffListViewModelStoreProvider(
    private val fragment: Fragment,
    private val scope: f.a.b.k.a?,
    private val ownerProducer: () -> f.a.a.d.a,
    private val parameters: () -> Any?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Requests a StaffListViewModel. scope may be null, and parameters stay a function that is
        // not evaluated here.
        return b_2.a(fragment, scope, ownerProducer, StaffListViewModel::class, parameters)
    }
}
