/*
 * Koin definition that constructs GetCustomerId from two scope lookups.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetCustomerId
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SessionDefinition : (Scope, DefinitionParameters) -> GetCustomerId {
    /**
     * The first argument uses a qualified lookup, so only a binding registered under that
     * qualifier satisfies it. The second is resolved by type alone.
     */
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters
    ) = GetCustomerId(
        scope.get(qualifier = userStorageKey),
        scope.get()
    )
}
