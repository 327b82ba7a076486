/*
 * Produces GetNextAppointment for the dependency graph. Both constructor arguments come from
 * scope.get(), and Kotlin infers the generic type from each parameter position.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetNextAppointment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationSearchDefinition : (Scope, DefinitionParameters) -> GetNextAppointment {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ) = GetNextAppointment(
        scope.get(),
        scope.get()
    )
}
