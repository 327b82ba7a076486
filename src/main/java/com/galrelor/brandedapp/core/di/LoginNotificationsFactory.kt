/*
 * Builds the TokenStorage definition by passing the Android context and one dependency, resolved
 * from the scope by type, to providePasswordTokenStorage.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.android.auth.okhttp.domain.token.storage.TokenStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginNotificationsFactory : (Scope, DefinitionParameters) -> TokenStorage {
    override fun invoke(scope: Scope, parameterInfo: DefinitionParameters): TokenStorage {
        return providePasswordTokenStorage(scope.androidContext(), scope.get())
    }
}
