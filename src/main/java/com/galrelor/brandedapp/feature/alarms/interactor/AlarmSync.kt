/*
 * Applies a computed alarm diff to the scheduler: each created, deleted and updated alarm is
 * paired with a proxy from the factory, converted by toPlatform, then scheduled or cancelled.
 */
package com.galrelor.brandedapp.feature.alarms.interactor

import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.alarms.pending.ServiceIntentFactory
import com.galrelor.brandedapp.feature.alarms.pending.mapping.toPlatform
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity
import com.galrelor.brandedapp.feature.alarms.diffparams.SyncAlarmParam
import com.galrelor.brandedapp.feature.alarms.sync.AlarmScheduler

class AlarmSync(
    private val alarmManager: AlarmScheduler,
    private val serviceIntentFactory: ServiceIntentFactory<AlarmEntity>
) : SuspendableFunction<SyncAlarmParam, Unit> {
    override suspend operator fun invoke(param: SyncAlarmParam?) =
        syncAlarms(param ?: throw IllegalArgumentException())

    private fun syncAlarms(param: SyncAlarmParam) = with(param.diffResult) {
        creations
            .associateWith(serviceIntentFactory::createProxy)
            .toPlatform(noCreate = false)
            .forEach(alarmManager::schedule)

        // Deletions are the only group converted with noCreate = true, and their results go to
        // cancel instead of schedule.
        deletions
            .associateWith(serviceIntentFactory::createProxy)
            .toPlatform(noCreate = true)
            .forEach(alarmManager::cancel)

        // Updates follow the same path as creations, so updated alarms are scheduled again after
        // all cancellations.
        updates
            .associateWith(serviceIntentFactory::createProxy)
            .toPlatform(noCreate = false)
            .forEach(alarmManager::schedule)
    }
}
