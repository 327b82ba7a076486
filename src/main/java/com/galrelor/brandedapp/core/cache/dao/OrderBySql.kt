/*
 * Forwards orderBySql unchanged to the cache package's version, for dao callers.
 */
package com.galrelor.brandedapp.core.cache.dao

fun orderBySql(orderBy: Iterable<Pair<String, Boolean>>): String = com.galrelor.brandedapp.core.cache.orderBySql(orderBy)
