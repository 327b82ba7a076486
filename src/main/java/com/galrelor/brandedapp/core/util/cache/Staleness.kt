/*
 * Re-exports the cache package's staleness checks in this package. They are renamed on import so
 * the wrappers' own names do not call themselves.
 */
package com.galrelor.brandedapp.core.util.cache

import com.galrelor.brandedapp.core.cache.Identifiable
import com.galrelor.brandedapp.core.cache.areStale as cacheAreStale
import com.galrelor.brandedapp.core.cache.isStale as cacheIsStale
import java.util.concurrent.TimeUnit

fun Collection<Identifiable>.areStale(duration: Long, timeUnit: TimeUnit): Boolean = cacheAreStale(duration, timeUnit)

fun Identifiable.isStale(duration: Long, timeUnit: TimeUnit): Boolean = cacheIsStale(duration, timeUnit)
