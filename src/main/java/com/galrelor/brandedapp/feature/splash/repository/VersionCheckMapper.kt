/*
 * Wraps the toEntity conversion of a cached version check in an RxJava Function, so cache lookups
 * can map rows to entities directly.
 */
package com.galrelor.brandedapp.feature.splash.repository

import com.galrelor.brandedapp.feature.splash.entity.VersionCheckEntity
import com.galrelor.brandedapp.feature.splash.data.cache.CachedVersionCheck
import com.galrelor.brandedapp.feature.splash.repository.cache.mapper.toEntity

import io.reactivex.functions.Function

internal object VersionCheckMapper : Function<CachedVersionCheck, VersionCheckEntity> {

    override fun apply(it: CachedVersionCheck): VersionCheckEntity =
        it.toEntity()

}
