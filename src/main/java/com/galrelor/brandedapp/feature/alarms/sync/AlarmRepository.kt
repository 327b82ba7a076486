/*
 * Suspend operations over stored alarms, which are read per domain id and have their state changed
 * per composite id, the same key AlarmDiffCalculator matches entities by.
 */
package com.galrelor.brandedapp.feature.alarms.sync

import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity
import com.galrelor.brandedapp.feature.alarms.model.AlarmState
import com.galrelor.brandedapp.feature.alarms.model.CompositeId

/**
 * Abstraction for storing and accessing locally scheduled alarms
 */
interface AlarmRepository {
    /**
     * Unlike insertAlarms, this returns a list of entities to the caller.
     */
    suspend fun saveAlarms(alarms: List<AlarmEntity>): List<AlarmEntity>
    suspend fun insertAlarms(alarms: List<AlarmEntity>): Unit
    suspend fun getAlarmsByDomain(domainId: Long): List<AlarmEntity>
    suspend fun deleteAlarms(alarms: List<AlarmEntity>)
    suspend fun updateAlarmState(alarmCompositeId: CompositeId, state: AlarmState)
}
