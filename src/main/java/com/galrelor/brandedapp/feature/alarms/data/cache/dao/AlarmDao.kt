/*
 * Abstract cache access for alarms: scheduleAll fans a list out to one scheduleAlarm call per
 * cached alarm, while subclasses supply scheduling, state updates and time-based fetching.
 */
package com.galrelor.brandedapp.feature.alarms.data.cache.dao

import com.galrelor.brandedapp.core.cache.BaseDao
import com.galrelor.brandedapp.feature.alarms.data.cache.CachedAlarm

abstract class AlarmDao : BaseDao<CachedAlarm>() {
    private val storageKey: String = "alarms"

    /**
     * Runs in list order; an empty list schedules nothing.
     */
    open fun scheduleAll(alarms: List<CachedAlarm>) {
        alarms.forEach {
            scheduleAlarm(it.domainTypeId, it.domainSubTypeId, it.domainId)
        }
    }

    abstract fun scheduleAlarm(domainTypeId: Long, domainSubTypeId: Long, domainId: Long)

    abstract fun updateAlarm(domainTypeId: Long, domainSubTypeId: Long, domainId: Long, state: Int)

    abstract suspend fun fetchAlarms(currentTime: Long): List<CachedAlarm>

    companion object
}
