package com.galrelor.brandedapp.feature.social

import androidx.fragment.app.Fragment

class ViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: f.a.b.k.a?,
    private val ownerProducer: () -> f.a.a.d.a,
    private val parametersProducer: (() -> Any?)?
) : Function0<SocialMediaViewModel> {
    /**
     * Forwards the stored arguments on every call, with SocialMediaViewModel fixed as the
     * requested class.
     */
    override fun invoke(): SocialMediaViewModel {
        return f.a.a.d.e.a.b_2.a(
            fragment,
            qualifier,
            ownerProducer,
            SocialMediaViewModel::class,
            parametersProducer
        )
    }
}
