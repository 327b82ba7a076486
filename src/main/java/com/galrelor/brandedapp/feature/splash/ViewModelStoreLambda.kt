package com.galrelor.brandedapp.feature.splash

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel

class ViewModelStoreLambda(private val activity: AppCompatActivity,
                           private val qualifier: f.a.b.k.a?,
                           private val ownerProducer: () -> f.a.a.d.a,
                           private val parameters: Function0<*>?
): Function0<ViewModel> {
    /**
     * Resolves a SplashViewModel for the activity on each call. The qualifier and parameters are
     * passed through unchanged, and both may be null.
     */
    override fun invoke(): ViewModel = f.a.a.d.e.a.a.a(
        activity,
        qualifier,
        ownerProducer,
        SplashViewModel::class,
        parameters
    )
}
