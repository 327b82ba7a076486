/*
 * Builds GetAppointments from two dependencies resolved by type from the given scope, ignoring the
 * definition parameters that Koin passes in.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointments
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object  AppointmentsUseCaseFactory : (Scope, DefinitionParameters) -> GetAppointments {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): GetAppointments {
       return GetAppointments(scope.get(),scope.get())
    }
}
