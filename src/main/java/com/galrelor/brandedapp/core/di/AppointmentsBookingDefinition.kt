/*
 * Koin definition function that builds GetAppointmentWithCancellationInfo. Both constructor
 * arguments are resolved from the given scope, and each scope.get() takes its type from the
 * matching constructor parameter.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointmentWithCancellationInfo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentsBookingDefinition :
    (Scope, DefinitionParameters) -> GetAppointmentWithCancellationInfo {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ) =
        GetAppointmentWithCancellationInfo(
            scope.get(),
            scope.get()
        )
}
