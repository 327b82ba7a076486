/*
 * Koin definition returning an AppointmentWebUrlMapper built with one dependency resolved from the
 * scope. Its type is inferred from the constructor, and scope.get throws if that type has no
 * binding.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.AppointmentWebUrlMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WebDefinition : (Scope, DefinitionParameters) -> AppointmentWebUrlMapper {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): AppointmentWebUrlMapper =
        AppointmentWebUrlMapper(scope.get())
}
