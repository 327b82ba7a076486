/*
 * Builds GetAppointmentAlarms for Koin with its single dependency resolved from the scope. The
 * constructor's parameter type picks the binding.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointmentAlarms
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentsLocalDefinition :
    (Scope, DefinitionParameters) -> GetAppointmentAlarms {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ) =
        GetAppointmentAlarms(scope.get())
}
