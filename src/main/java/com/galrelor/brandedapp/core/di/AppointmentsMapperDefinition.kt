/*
 * Koin definition function for FetchAppointments. The one constructor argument is obtained from
 * the scope by type, and the lookup throws if that type is unregistered.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.FetchAppointments
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentsMapperDefinition :
    (Scope, DefinitionParameters) -> FetchAppointments {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ) =
        FetchAppointments(scope.get())
}
