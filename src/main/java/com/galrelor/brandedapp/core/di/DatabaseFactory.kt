/*
 * Creates the AppDatabase through provideAppDatabase with the Android context registered in Koin,
 * so that context must be set at startup.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DatabaseFactory : (Scope, DefinitionParameters) -> AppDatabase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppDatabase {
        return provideAppDatabase(scope.androidContext())
    }
}
