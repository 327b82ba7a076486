/*
 * Supplies a Retrofit.Builder by passing one dependency, resolved by type from the scope, to
 * provideRetrofitBuilder; parameters are ignored.
 */
package com.galrelor.brandedapp.core.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ClientConfigFactory : (Scope, DefinitionParameters) -> Retrofit.Builder {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit.Builder {
        return provideRetrofitBuilder(scope.get())
    }
}
