package com.galrelor.brandedapp.core.di

import com.galrelor.android.auth.okhttp.domain.token.storage.TokenParam
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RemoteRepositoryImplFactory : (Scope, DefinitionParameters) -> TokenParam {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TokenParam {
        // Order matters: base URL by apiBaseUrlKey, one by type, then storage by
        // clientCredentialsStorageKey.
        return provideAnonymousTokenParam(
            scope.get(apiBaseUrlKey),
            scope.get(),
            scope.get(clientCredentialsStorageKey)
        )
    }
}
