package com.galrelor.brandedapp.feature.alarms.model

/**
 * Defines the alarms to be created, deleted and updated.
 */
data class AlarmDiffResult(
        val creations: List<AlarmEntity>,
        val deletions: List<AlarmEntity>,
        val updates: List<AlarmEntity>
)
