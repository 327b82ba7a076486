/*
 * Builds AppointmentsViewModel2 for Koin, supplying all nine constructor arguments through scope
 * lookups.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.AppointmentsViewModel2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentsViewModelDefinition :
    (Scope, DefinitionParameters) -> AppointmentsViewModel2 {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): AppointmentsViewModel2 {
        // The lookups run in argument order, and each throws if its inferred type is unbound.
        // Construction therefore stops at the first dependency that cannot be resolved.
        return AppointmentsViewModel2(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
