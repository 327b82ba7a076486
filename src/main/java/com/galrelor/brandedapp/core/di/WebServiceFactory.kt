package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.web.remote.ServiceUrls
import com.galrelor.brandedapp.feature.web.url.WebUrls
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WebServiceFactory : (Scope, DefinitionParameters) -> WebUrls {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WebUrls {
        // The base URL is resolved by the cf2BaseUrlKey qualifier, not by type alone.
        return ServiceUrls(
            scope.get(cf2BaseUrlKey)
        )
    }
}
