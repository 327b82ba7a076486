/*
 * Koin definition returning a GetAppointmentCancellationInfo whose two collaborators are fetched
 * from the scope in argument order. Each is resolved by its declared constructor parameter type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointmentCancellationInfo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentsListDefinition :
    (Scope, DefinitionParameters) -> GetAppointmentCancellationInfo {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ) =
        GetAppointmentCancellationInfo(scope.get(), scope.get())
}
