/*
 * Builds TokenStorage with provideBookerTokenStorage from the Koin Android context plus one
 * dependency resolved by type. The Android context must be registered before this is resolved.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.android.auth.okhttp.domain.token.storage.TokenStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RetrofitServiceFactory : (Scope, DefinitionParameters) -> TokenStorage {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TokenStorage {
        return provideBookerTokenStorage(scope.androidContext(), scope.get())
    }
}
