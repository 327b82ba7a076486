/*
 * Supplies CachedVersionCheckDao by reading versionDao from the VersionDatabase in scope, so the
 * DAO always belongs to that database instance, and the database must be defined for this to
 * resolve.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.VersionDatabase
import com.galrelor.brandedapp.feature.splash.data.CachedVersionCheckDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SplashDaoProvider : (Scope, DefinitionParameters) -> CachedVersionCheckDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CachedVersionCheckDao {
        val db = scope.get<VersionDatabase>()
        return db.versionDao
    }
}
