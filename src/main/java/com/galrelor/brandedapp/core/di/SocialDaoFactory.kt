/*
 * Exposes the socialDao property of the AppDatabase as the SocialMediaAccountCache definition,
 * with the database itself resolved from the scope.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.social.data.SocialMediaAccountCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SocialDaoFactory : (Scope, DefinitionParameters) -> SocialMediaAccountCache {
    override fun invoke(scope: Scope, parameterInfo: DefinitionParameters): SocialMediaAccountCache {
        return scope.get<AppDatabase>().socialDao
    }
}
