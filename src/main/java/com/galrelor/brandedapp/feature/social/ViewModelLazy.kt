/*
 * Resolves SocialMediaViewModel for the fragment through Koin's getViewModel when invoked, passing
 * along the optional qualifier, the owner producer and the optional parameters definition.
 */
package com.galrelor.brandedapp.feature.social

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelOwner,
    private val parametersProducer: ParametersDefinition?
) : Function0<SocialMediaViewModel> {
    /**
     * FragmentOwnerLazy fits the ownerProducer slot here.
     */
    override fun invoke(): SocialMediaViewModel {
        return fragment.getViewModel(
            qualifier = qualifier,
            owner = ownerProducer,
            clazz = SocialMediaViewModel::class,
            parameters = parametersProducer
        )
    }
}
