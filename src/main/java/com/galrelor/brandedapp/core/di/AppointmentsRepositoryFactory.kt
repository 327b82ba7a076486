/*
 * Binds the AppointmentRepository interface to AppointmentRepositoryImpl. Each of the
 * implementation's five constructor arguments is resolved from the scope by its declared type, and
 * Koin throws if any of them has no definition.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.data.repository.AppointmentRepository
import com.galrelor.brandedapp.feature.appointments.repository.AppointmentRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AppointmentsRepositoryFactory : (Scope, DefinitionParameters) -> AppointmentRepository {
    override fun invoke(scope: Scope, parameter: DefinitionParameters): AppointmentRepository {
        return AppointmentRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
