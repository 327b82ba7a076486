/*
 * Koin definition function producing GetAppointmentWithRebookStatus. Its two constructor
 * dependencies are looked up in the scope, and Kotlin infers each requested type from the
 * constructor signature.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointmentWithRebookStatus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppointmentsCheckoutDefinition :
    (Scope, DefinitionParameters) -> GetAppointmentWithRebookStatus {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ) =
        GetAppointmentWithRebookStatus(scope.get(), scope.get())
}
