/*
 * Creates CancelAppointmentWithSyncCompletable for the dependency graph from two scope lookups
 * typed by the constructor. Adding a constructor parameter requires another scope.get() call here.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.CancelAppointmentWithSyncCompletable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentsInteractorDefinition :
    (Scope, DefinitionParameters) -> CancelAppointmentWithSyncCompletable {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ) =
        CancelAppointmentWithSyncCompletable(scope.get(), scope.get())
}
