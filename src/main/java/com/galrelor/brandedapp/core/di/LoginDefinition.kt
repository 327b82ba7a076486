/*
 * Public Koin definition that creates CreateAccountInteractor around a SignInHandler taken from
 * the scope.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.login.auth.interactor.CreateAccountInteractor
import com.galrelor.brandedapp.feature.login.token.SignInHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoginDefinition :
        Function2<Scope, DefinitionParameters, CreateAccountInteractor> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateAccountInteractor {
        // The explicit type argument fixes the lookup to the SignInHandler binding, whatever type
        // the constructor parameter declares.
        return CreateAccountInteractor(scope.get<SignInHandler>())
    }
}
