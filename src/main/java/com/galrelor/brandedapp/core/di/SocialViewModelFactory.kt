/*
 * Creates SocialMediaViewModel, resolving getSocialMediaAccounts and locationSelectionProvider by
 * type; SocialUseCaseFactory builds a GetSocialMediaAccounts for such lookups.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.social.SocialMediaViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SocialViewModelFactory : (Scope, DefinitionParameters) -> SocialMediaViewModel {
    override fun invoke(scope: Scope, parameterInfo: DefinitionParameters): SocialMediaViewModel {
        return SocialMediaViewModel(
            getSocialMediaAccounts = scope.get(),
            locationSelectionProvider = scope.get(),
        )
    }
}
