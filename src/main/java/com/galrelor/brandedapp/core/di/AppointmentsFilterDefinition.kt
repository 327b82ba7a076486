/*
 * Koin definition that creates CancelAppointmentWithSync from two dependencies resolved from the
 * scope. scope.get throws at creation time if either type has no registered binding.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.CancelAppointmentWithSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentsFilterDefinition :
    (Scope, DefinitionParameters) -> CancelAppointmentWithSync {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ) =
        CancelAppointmentWithSync(scope.get(), scope.get())
}
