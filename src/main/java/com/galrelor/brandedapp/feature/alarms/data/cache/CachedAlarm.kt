/*
 * One cached alarm row: domain, type and subtype ids, a millisecond instant, and a
 * CachedAlarmState code.
 */
package com.galrelor.brandedapp.feature.alarms.data.cache

import com.galrelor.brandedapp.core.cache.TimestampedEntity

data class CachedAlarm(
    val domainId: Long,
    val domainTypeId: Long,
    val domainSubTypeId: Long,
    val instantMs: Long,
    val state: Int,
) : TimestampedEntity() {

    companion object
}
