package com.galrelor.brandedapp.feature.location

import androidx.fragment.app.Fragment
import androidx.lifecycle.l0

/**
 * Always resolves LocationSearchViewModel; qualifier and parameters may be null and are passed
 * through as given.
 */
class ViewModelLazyFactory(
    private val fragment: Fragment,
    private val qualifier: f.a.b.k.a?,
    private val ownerProducer: () -> f.a.a.d.a,
    private val parameters: (() -> Any)?
) : () -> l0 {
    override fun invoke(): l0 =
        f.a.a.d.e.a.b_2.a(fragment, qualifier, ownerProducer, LocationSearchViewModel::class, parameters)
}
