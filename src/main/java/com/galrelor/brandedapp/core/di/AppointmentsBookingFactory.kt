/*
 * Builds an AppointmentCounts for Koin. Each of its three constructor arguments is looked up by
 * type in the given scope, and the definition parameters go unused.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.AppointmentCounts
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AppointmentsBookingFactory : (Scope, DefinitionParameters) -> AppointmentCounts {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): AppointmentCounts {
       return AppointmentCounts(scope.get(), scope.get(), scope.get())
    }
}
