package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.splash.data.BookingSettingsCache
import f.a.b.j.a
import f.a.b.m.c_2

object SplashDaoDefinition : Function2<c_2, a, BookingSettingsCache> {

    override fun invoke(scope: c_2, params: a): BookingSettingsCache {
        // The cache is the splashSettingsDao of the resolved AppDatabase, not an object
        // constructed by this definition.
        return scope.i<AppDatabase>(AppDatabase::class, null, null).splashSettingsDao
    }
}
