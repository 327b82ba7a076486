/*
 * Creates GetSuggestedAppointmentAvailability for Koin by resolving its three constructor
 * dependencies from the scope. Each scope.get() takes its type from the matching constructor
 * position.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetSuggestedAppointmentAvailability
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentsScreenDefinition :
    (Scope, DefinitionParameters) -> GetSuggestedAppointmentAvailability {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ) =
        GetSuggestedAppointmentAvailability(scope.get(), scope.get(), scope.get())
}
