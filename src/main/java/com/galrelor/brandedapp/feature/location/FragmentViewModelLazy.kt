package com.galrelor.brandedapp.feature.location

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

class FragmentViewModelLazy(
    private val fragment: Fragment,
    private val scope: f.a.b.k.a?,
    private val parameters: Function0<f.a.a.d.a>,
    private val ownerProducer: Function0<Any>?
) : Function0<ViewModel> {
    /**
     * Each invoke resolves LocationSelectionViewModel; scope and ownerProducer may be null and are
     * passed on unchanged.
     */
    override fun invoke(): ViewModel {
        return f.a.a.d.e.a.b_2.a(
            fragment,
            scope,
            parameters,
            LocationSelectionViewModel::class,
            ownerProducer
        )
    }
}
