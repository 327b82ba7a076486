/*
 * Exposes the scope's AlarmConfig instance as an AlarmOffsetsProvider, so resolving either type
 * yields the object Koin holds for AlarmConfig.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.repository.AlarmConfig
import com.galrelor.brandedapp.feature.appointments.repository.AlarmOffsetsProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object  AppointmentsHolderFactory : (Scope, DefinitionParameters) -> AlarmOffsetsProvider {
    /**
     * The cast fails with ClassCastException when the AlarmOffsetsProvider is resolved if the
     * registered AlarmConfig does not implement that interface.
     */
    override fun invoke(scope: Scope, parameter: DefinitionParameters): AlarmOffsetsProvider {
        // The registered alarm config also serves as the offsets provider
        return (scope.get(AlarmConfig::class)) as AlarmOffsetsProvider
    }
}
