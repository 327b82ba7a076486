/*
 * Builds AppointmentsViewModel for Koin, filling all nine constructor parameters with scope
 * lookups.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.AppointmentsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentsDetailDefinition :
    (Scope, DefinitionParameters) -> AppointmentsViewModel {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): AppointmentsViewModel {
        // Each scope.get() is typed by the constructor parameter in its position. If the
        // constructor's parameter list changes, only the number of calls here has to match it.
        return AppointmentsViewModel(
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
