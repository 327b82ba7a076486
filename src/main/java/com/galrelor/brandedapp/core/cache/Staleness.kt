/*
 * Decides whether cached entries are too old by comparing their timestamps with the current clock.
 */
package com.galrelor.brandedapp.core.cache

import java.util.concurrent.TimeUnit
import kotlin.math.abs

fun Identifiable.isStale(duration: Long, timeUnit: TimeUnit): Boolean =
        timeUnit.toMillis(duration) < abs(getTimestamp() - System.currentTimeMillis())

fun Collection<Identifiable>.isStale(duration: Long, timeUnit: TimeUnit): Boolean =
        if (isEmpty()) {
            // An empty collection is never stale.
            false
        } else {
            // The mean decides: with timestamps 1000 and 3000 the average is 2000, so at now 3500
            // with a 1-second duration, 1500 > 1000 and the collection is stale even though one
            // entry is only 500 ms old.
            val averageTimestamp = sumOf { it.getTimestamp() } / size
            timeUnit.toMillis(duration) < abs(averageTimestamp - System.currentTimeMillis())
        }

fun Collection<Identifiable>.areStale(duration: Long, timeUnit: TimeUnit): Boolean = isStale(duration, timeUnit)
