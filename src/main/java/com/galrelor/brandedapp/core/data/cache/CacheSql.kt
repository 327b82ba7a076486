package com.galrelor.brandedapp.core.data.cache

import com.galrelor.brandedapp.core.cache.Identifiable
import com.galrelor.brandedapp.core.cache.areStale as cacheAreStale
import java.util.concurrent.TimeUnit

fun orderBySql(orderBy: Iterable<Pair<String, Boolean>>): String = com.galrelor.brandedapp.core.cache.orderBySql(orderBy)

fun Collection<Identifiable>.areStale(duration: Long, timeUnit: TimeUnit): Boolean = cacheAreStale(duration, timeUnit)
