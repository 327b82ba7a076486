/*
 * Exposes the database's splashSettingsDao as the BookingSettingsCache binding, so the cache works
 * through the AppDatabase instance that the scope holds.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.splash.data.BookingSettingsCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SplashDaoDefinition : (Scope, DefinitionParameters) -> BookingSettingsCache {

    override fun invoke(scope: Scope, params: DefinitionParameters): BookingSettingsCache {
        return scope.get<AppDatabase>().splashSettingsDao
    }
}
