/*
 * Koin definition that constructs CancelAppointmentCompletable from one dependency resolved from
 * the scope. Its type is inferred from the constructor's single parameter.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.CancelAppointmentCompletable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentsRepositoryDefinition :
    (Scope, DefinitionParameters) -> CancelAppointmentCompletable {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ) = CancelAppointmentCompletable(scope.get())
}
