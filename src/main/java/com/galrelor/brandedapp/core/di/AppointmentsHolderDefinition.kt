/*
 * A definition function object. featureModule registers it as a single, so the container calls
 * invoke once and keeps that holder, resolving its one argument from the scope by type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.AppointmentsViewModelHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentsHolderDefinition :
    (Scope, DefinitionParameters) -> AppointmentsViewModelHolder {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ): AppointmentsViewModelHolder {
        // Builds AppointmentsViewModelHolder around one scoped dependency. A new holder is created
        // on each invoke.
        return AppointmentsViewModelHolder(scope.get())
    }
}
