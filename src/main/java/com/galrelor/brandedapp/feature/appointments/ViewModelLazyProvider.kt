package com.galrelor.brandedapp.feature.appointments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * Passes the fragment, qualifier, parameters and owner through unchanged. The requested class is
 * always AppointmentsViewModel2.
 */
class ViewModelLazyProvider(
    private val fragment: Fragment,
    private val qualifier: f.a.b.k.a?,
    private val parameters: () -> Any?,
    private val owner: (() -> Any?)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return f.a.a.d.e.a.b_2.a(
            fragment,
            qualifier,
            parameters,
            AppointmentsViewModel2::class,
            owner
        )
    }
}
