/*
 * Koin definition for GetPastAppointment, built from two dependencies that are evaluated left to
 * right. The scope resolves each by the type the constructor declares.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetPastAppointment
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationDefinition : (Scope, DefinitionParameters) -> GetPastAppointment {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ) = GetPastAppointment(
        scope.get(),
        scope.get()
    )
}
