/*
 * Supplies AlarmConfig as a DefaultAlarmConfig built with no arguments. Each call constructs a new
 * instance, and neither the scope nor the parameters are read.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.repository.AlarmConfig
import com.galrelor.brandedapp.feature.appointments.repository.DefaultAlarmConfig
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object  AppointmentsStateFactory : (Scope, DefinitionParameters) -> AlarmConfig  {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): AlarmConfig {
        return DefaultAlarmConfig()
    }
}
