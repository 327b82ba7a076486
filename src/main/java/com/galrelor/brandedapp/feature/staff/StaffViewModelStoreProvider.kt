/*
 * Supplies a StaffDetailViewModel on demand by passing the fragment, scope, owner producer, the
 * class and the parameters to b_2.a and returning its result.
 */
package com.galrelor.brandedapp.feature.staff

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import f.a.a.d.e.a.b_2

internal class StaffViewModelStoreProvider(
    private val fragment: Fragment,
    private val scope: f.a.b.k.a?,
    private val ownerProducer: () -> f.a.a.d.a,
    private val parameters: () -> Any?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return b_2.a(fragment, scope, ownerProducer, StaffDetailViewModel::class, parameters)
    }
}
