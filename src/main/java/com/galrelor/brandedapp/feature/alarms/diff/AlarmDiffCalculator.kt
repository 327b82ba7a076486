package com.galrelor.brandedapp.feature.alarms.diff

import com.galrelor.brandedapp.feature.alarms.model.AlarmDiffResult
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity
import com.galrelor.brandedapp.feature.alarms.model.AlarmState
import com.galrelor.brandedapp.feature.alarms.model.CompositeId
import com.galrelor.brandedapp.feature.alarms.model.compositeId
import com.galrelor.brandedapp.feature.alarms.model.withStateFrom

/**
 * A calculator for the differences between two collections of [AlarmEntity].
 *
 * Entities are matched by their [CompositeId]: two entities with the same composite id
 * are treated as the same entity.
 */
class AlarmDiffCalculator(old: List<AlarmEntity>, new: List<AlarmEntity>) {

    /**
     * associateBy keeps the last entity per key, so duplicates within one list collapse to the
     * last one.
     */
    private val oldAlarmsByKey = indexByKey(old)
    private val newAlarmsByKey = indexByKey(new)

    private fun indexByKey(alarms: List<AlarmEntity>): Map<CompositeId, AlarmEntity> =
        alarms.associateBy { it.compositeId() }

    private fun addedAlarms() = newAlarmsByKey
        .filterKeys { it !in oldAlarmsByKey.keys }
        .values
        .toList()

    private fun removedAlarms() = oldAlarmsByKey
        .filterKeys { it !in newAlarmsByKey.keys }
        .values
        .toList()

    /**
     * Example: old {A, B}, new {B, C} gives added C, removed A and pending B. The keys come from
     * the intersection, so both lookups always find an entry. A pending alarm is built from the
     * new entity using withStateFrom the old one, and only NOT_SHOWN results are kept.
     */
    private fun pendingAlarms() = (oldAlarmsByKey.keys intersect newAlarmsByKey.keys)
        .map { newAlarmsByKey[it]!! withStateFrom oldAlarmsByKey[it]!! }
        .filter { it.state == AlarmState.NOT_SHOWN }

    fun diff() = AlarmDiffResult(
        creations = addedAlarms(),
        deletions = removedAlarms(),
        updates = pendingAlarms()
    )
}
