/*
 * Provides SocialMediaAccountsSource as a SocialMediaRepositoryImpl that combines configuration, a
 * remote service and a cached service.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.social.repository2.SocialMediaAccountsSource
import com.galrelor.brandedapp.feature.social.repository.SocialMediaRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SocialRepositoryFactory : (Scope, DefinitionParameters) -> SocialMediaAccountsSource {
    override fun invoke(scope: Scope, parameterInfo: DefinitionParameters): SocialMediaAccountsSource {
        // All three arguments are looked up by their parameter types, so each needs an unqualified
        // definition of that type in the graph.
        return SocialMediaRepositoryImpl(
            configurationRepository = scope.get(),
            remoteSocialMediaAccountService = scope.get(),
            cachedSocialMediaService = scope.get(),
        )
    }
}
