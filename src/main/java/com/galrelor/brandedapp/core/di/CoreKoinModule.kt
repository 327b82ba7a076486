/*
 * Puts the splash menu-item DAO, its remote API and repository, the logout and login-status
 * interactors and the home-screen objects into a Koin module. Koin calls invoke with the module,
 * and invoke hands it to registerDefinitions; each definition object takes the scope and
 * parameters and pulls its dependencies from the scope by type when the instance is built.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.home.HomeViewModel
import com.galrelor.brandedapp.feature.home.domain.interactor.ClearUserData
import com.galrelor.brandedapp.feature.home.domain.interactor.GetHomeState
import com.galrelor.brandedapp.feature.home.domain.interactor.LogoutUser
import com.galrelor.brandedapp.feature.login.auth.interactor.LoginStatusInteractor
import com.galrelor.brandedapp.feature.splash.data.remote.api.MenuItemApi
import com.galrelor.brandedapp.feature.splash.repository2.MenuItemTypeRepository
import com.galrelor.brandedapp.feature.splash.data.MenuItemTypeDao
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.splash.repository.MenuItemTypesRepositoryImpl
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Registers the splash, login and home definitions; all are singles except the home view model,
 * which is a factory.
 */
object CoreKoinModule : Function1<Module, Unit> {

    /**
     * Registration order is free here, since each definition object only asks the scope for its
     * dependencies when its instance is created.
     */
    fun registerDefinitions(module: Module) {
        module.single(definition = MenuItemTypeDaoDefinition)
        module.single(definition = MenuItemApiDefinition)
        module.single(definition = MenuItemTypeRepositoryDefinition)
        module.single(definition = LogoutUserDefinition)
        module.single(definition = LoginStatusInteractorDefinition)

        // This single supplies ClearUserData and the next one supplies GetHomeState, as the return
        // types of their definition objects show.
        module.single(definition = HomeViewModelDefinition)

        module.single(definition = HomeWidgetViewModelDefinition)
        module.viewModel(definition = HomeScreenDefinition)
    }

    /**
     * Lets the object be passed wherever a function of Module is expected.
     */
    override fun invoke(module: Module) {
        registerDefinitions(module)
    }
}

private object MenuItemTypeDaoDefinition : (Scope, DefinitionParameters) -> MenuItemTypeDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MenuItemTypeDao =
        scope.get<AppDatabase>().splashDao
}

/**
 * Builds a MenuItemApi from the scope's Retrofit builder, with the base URL looked up under
 * apiBaseUrlKey and an OkHttp client built from the builder under apiOkHttpClientKey.
 */
private object MenuItemApiDefinition : (Scope, DefinitionParameters) -> MenuItemApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MenuItemApi =
        scope.get<Retrofit.Builder>()
            .baseUrl(scope.get<HttpUrl>(apiBaseUrlKey))
            .client(scope.get<OkHttpClient.Builder>(apiOkHttpClientKey).build())
            .build()
            .create(MenuItemApi::class.java)
}

/**
 * All five arguments are resolved from the scope by the constructor's parameter types, so each
 * type needs a definition somewhere in the graph.
 */
private object MenuItemTypeRepositoryDefinition : (Scope, DefinitionParameters) -> MenuItemTypeRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MenuItemTypeRepository =
        MenuItemTypesRepositoryImpl(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

private object LogoutUserDefinition : (Scope, DefinitionParameters) -> LogoutUser {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LogoutUser =
        LogoutUser(scope.get(), scope.get(), scope.get())
}

private object LoginStatusInteractorDefinition : (Scope, DefinitionParameters) -> LoginStatusInteractor {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginStatusInteractor =
        LoginStatusInteractor(scope.get())
}
