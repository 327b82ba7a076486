/*
 * Supplies a Koin definition function that returns the ServiceIntentFactory for AlarmEntity
 * values. It builds an AppointmentAlarmIntentMapper directly and looks nothing up in the scope.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.alarms.pending.ServiceIntentFactory
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity
import com.galrelor.brandedapp.feature.appointments.alarm.AppointmentAlarmIntentMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AlarmsDefinition : (Scope, DefinitionParameters) -> ServiceIntentFactory<AlarmEntity> {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): ServiceIntentFactory<AlarmEntity> = AppointmentAlarmIntentMapper()
}
