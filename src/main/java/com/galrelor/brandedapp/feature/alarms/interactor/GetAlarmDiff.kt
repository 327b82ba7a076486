/*
 * Works out how a new list of alarms for one domain differs from the stored ones: invoke checks
 * the param, getAlarmDiff loads stored alarms by domain, and diff passes both lists to
 * AlarmDiffCalculator.
 */
package com.galrelor.brandedapp.feature.alarms.interactor

import com.galrelor.brandedapp.core.domain.function.SuspendableFunction
import com.galrelor.brandedapp.feature.alarms.diff.AlarmDiffCalculator
import com.galrelor.brandedapp.feature.alarms.model.AlarmDiffResult
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity
import com.galrelor.brandedapp.feature.alarms.diffparams.GetAlarmDiffParam
import com.galrelor.brandedapp.feature.alarms.sync.AlarmRepository

data class GetAlarmDiff(
    private val alarmRepository: AlarmRepository
) : SuspendableFunction<GetAlarmDiffParam, AlarmDiffResult> {
    /**
     * A null param throws IllegalArgumentException with no message.
     */
    override suspend operator fun invoke(param: GetAlarmDiffParam?): AlarmDiffResult =
        param?.let { getAlarmDiff(it) } ?: throw IllegalArgumentException()

    internal suspend fun getAlarmDiff(param: GetAlarmDiffParam): AlarmDiffResult = with(param) {
        val knownAlarms = alarmRepository.getAlarmsByDomain(domainId = domainType)
        diff(knownAlarms = knownAlarms, newAlarms = alarms)
    }

    /**
     * Needs no repository, so callers that already hold both lists can diff them directly.
     */
    fun diff(knownAlarms: List<AlarmEntity>, newAlarms: List<AlarmEntity>): AlarmDiffResult {
        return AlarmDiffCalculator(knownAlarms, newAlarms).diff()
    }
}
