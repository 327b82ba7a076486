/*
 * Supplies a GetAppointmentsForUi to Koin. Both of its constructor arguments are resolved from the
 * given scope by their declared types, and any definition parameters passed in are ignored.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointmentsForUi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AppointmentsFilterFactory : (Scope, DefinitionParameters) -> GetAppointmentsForUi {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): GetAppointmentsForUi {
        return GetAppointmentsForUi(
            scope.get(),
            scope.get()
        )
    }
}
