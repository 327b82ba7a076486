/*
 * Creates StartAppointmentsAlarmSync for Koin and takes its first argument from the scope.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.StartAppointmentsAlarmSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WorkerDefinition : (Scope, DefinitionParameters) -> StartAppointmentsAlarmSync {
    /**
     * The second constructor argument is the literal false, not a scope lookup. Changing Koin
     * bindings cannot alter it; only an edit here can.
     */
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): StartAppointmentsAlarmSync =
        StartAppointmentsAlarmSync(scope.get(), false)
}
