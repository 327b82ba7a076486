/*
 * Lets cached values report when they were written.
 */
package com.galrelor.brandedapp.core.local.cache

/**
 * A cached value that knows when it was written.
 */
interface Timestamped {
    val timestamp: Long
}
