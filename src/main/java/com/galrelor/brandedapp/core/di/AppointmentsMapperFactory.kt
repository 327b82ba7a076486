/*
 * Creates an AppointmentPagingFactory for Koin. Its single dependency is looked up in the given
 * scope by the constructor's parameter type, and the definition parameters are ignored.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.AppointmentPagingFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object  AppointmentsMapperFactory: (Scope, DefinitionParameters) -> AppointmentPagingFactory {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): AppointmentPagingFactory {
        return AppointmentPagingFactory(scope.get())
    }
}
