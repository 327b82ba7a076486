/*
 * Forwards to the cache package's areStale. The import alias keeps this same-named extension from
 * calling itself.
 */
package com.galrelor.brandedapp.core.cache.util

import com.galrelor.brandedapp.core.cache.Identifiable
import com.galrelor.brandedapp.core.cache.areStale as cacheAreStale
import java.util.concurrent.TimeUnit

fun Collection<Identifiable>.areStale(duration: Long, timeUnit: TimeUnit): Boolean = cacheAreStale(duration, timeUnit)
