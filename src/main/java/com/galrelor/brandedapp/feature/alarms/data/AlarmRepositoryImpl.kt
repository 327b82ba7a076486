package com.galrelor.brandedapp.feature.alarms.data

import com.galrelor.brandedapp.feature.alarms.mapping.toCache
import com.galrelor.brandedapp.feature.alarms.mapping.toDomain
import com.galrelor.brandedapp.feature.alarms.scheduler.AlarmScheduler
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity
import com.galrelor.brandedapp.feature.alarms.model.AlarmState
import com.galrelor.brandedapp.feature.alarms.model.CompositeId
import com.galrelor.brandedapp.feature.alarms.sync.AlarmRepository

class AlarmRepositoryImpl(
    private val cacheService: AlarmScheduler,
) : AlarmRepository {

    /**
     * Writes through insertAll and returns the same list it was given, not rows read back from the
     * cache.
     */
    override suspend fun saveAlarms(alarms: List<AlarmEntity>): List<AlarmEntity> {
        cacheService.insertAll(alarms.map { it.toCache() })
        return alarms
    }

    /**
     * Goes through upsertAll rather than insertAll, so alarms that are already stored are written
     * again instead of added.
     */
    override suspend fun insertAlarms(alarms: List<AlarmEntity>) {
        cacheService.upsertAll(alarms.map { it.toCache() })
    }

    override suspend fun getAlarmsByDomain(domainId: Long): List<AlarmEntity> =
        cacheService.fetchAlarms(domainId).map { it.toDomain() }

    override suspend fun deleteAlarms(alarms: List<AlarmEntity>) {
        cacheService.scheduleAll(alarms.map { it.toCache() })
    }

    /**
     * Only the state code changes; the row is addressed by type, subtype and id from the
     * composite id.
     */
    override suspend fun updateAlarmState(compositeId: CompositeId, state: AlarmState) {
        cacheService.updateAlarm(
            compositeId.domainType,
            compositeId.domainSubtype,
            compositeId.domainId,
            state.toCache().code
        )
    }
}
