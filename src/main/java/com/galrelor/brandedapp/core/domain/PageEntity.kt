/*
 * Holds one list of results next to a separate total count, which need not equal the size of
 * results.
 */
package com.galrelor.brandedapp.core.domain

data class PageEntity<out T: Any>(val totalResultCount: Int, val results: List<T>)
