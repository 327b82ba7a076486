/*
 * One accessor through which cached rows report their stored time as a Long.
 */
package com.galrelor.brandedapp.core.cache

/**
 * A cached row that knows when it was written; staleness is judged from this timestamp.
 */
interface Identifiable {
    fun getTimestamp(): Long
}
