/*
 * Resolves SplashViewModel through Koin's getViewModel on the held activity. It forwards the
 * stored qualifier, owner producer and parameters, and passes null as the second argument.
 */
package com.galrelor.brandedapp.feature.splash

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelStoreLambda(private val activity: AppCompatActivity,
                           private val qualifier: Qualifier?,
                           private val ownerProducer: () -> ViewModelOwner,
                           private val parameters: ParametersDefinition?
): Function0<ViewModel> {
    /**
     * Each invoke asks Koin again; if ownerProducer supplies the same store, the existing
     * SplashViewModel in it is returned instead of a new one.
     */
    override fun invoke(): ViewModel = activity.getViewModel(
        qualifier,
        null,
        ownerProducer,
        SplashViewModel::class,
        parameters
    )
}
