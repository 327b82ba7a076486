/*
 * Forwards two cache-package helpers. orderBySql passes through unchanged, and areStale becomes a
 * plain function that takes the items first and calls the aliased extension on them.
 */
package com.galrelor.brandedapp.core.data.cache

import com.galrelor.brandedapp.core.cache.Identifiable
import com.galrelor.brandedapp.core.cache.areStale as cacheAreStale
import java.util.concurrent.TimeUnit

fun orderBySql(orderBy: Iterable<Pair<String, Boolean>>): String = com.galrelor.brandedapp.core.cache.orderBySql(orderBy)

/**
 * True when the items' average timestamp is further than duration from now.
 */
fun areStale(items: Collection<Identifiable>, duration: Long, timeUnit: TimeUnit): Boolean =
    items.cacheAreStale(duration, timeUnit)
