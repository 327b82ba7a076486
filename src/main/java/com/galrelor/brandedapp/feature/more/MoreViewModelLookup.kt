package com.galrelor.brandedapp.feature.more

import androidx.fragment.app.Fragment
import androidx.lifecycle.l0

/**
 * Resolves the fragment's [MoreViewModel] with the given qualifier, owner and parameters.
 */
class MoreViewModelLookup(private val fragment: Fragment, private val qualifier: f.a.b.k.a?,  private val ownerProducer: () -> f.a.a.d.a, private val parametersProducer: (() -> Any)?) : () -> l0 {
    /**
     * The producers are forwarded uncalled, and a null qualifier or parameters producer is passed
     * as given.
     */
    override fun invoke(): l0 {
        return f.a.a.d.e.a.b_2.a(fragment, qualifier, ownerProducer, MoreViewModel::class, parametersProducer)
    }
}
