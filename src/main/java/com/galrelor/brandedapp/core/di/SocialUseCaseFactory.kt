/*
 * Creates GetSocialMediaAccounts from two dependencies, socialMediaRepository and
 * configurationRepository, each resolved by its constructor parameter type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.social.domain.interactor.GetSocialMediaAccounts
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SocialUseCaseFactory : (Scope, DefinitionParameters) -> GetSocialMediaAccounts {
    override fun invoke(scope: Scope, parameterInfo: DefinitionParameters): GetSocialMediaAccounts {
        return GetSocialMediaAccounts(
            socialMediaRepository = scope.get(),
            configurationRepository = scope.get(),
        )
    }
}
