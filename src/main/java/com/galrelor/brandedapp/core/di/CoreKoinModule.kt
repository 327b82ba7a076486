package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.home.HomeViewModel
import com.galrelor.brandedapp.feature.home.domain.interactor.ClearUserData
import com.galrelor.brandedapp.feature.home.domain.interactor.GetHomeState
import com.galrelor.brandedapp.feature.home.domain.interactor.LogoutUser
import com.galrelor.brandedapp.feature.login.auth.interactor.LoginStatusInteractor
import com.galrelor.brandedapp.feature.splash.data.remote.api.MenuItemApi
import com.galrelor.brandedapp.feature.splash.repository2.MenuItemTypeRepository
import com.galrelor.brandedapp.feature.splash.data.MenuItemTypeDao
import f.a.b.i.a

/**
 * Registers the splash, login and home definitions; all are singles except the home view model,
 * which is a factory.
 */
object CoreKoinModule : Function1<a, Unit> {

    /**
     * Each block pairs a class with a definition object whose name does not match that class. Read
     * the class argument when tracing which object builds what.
     */
    fun registerDefinitions(module: a) {
        f.a.b.i.b_2.a(module.a(), module.e(false, false)
                .let { options -> f.a.b.e.a(
                        module.b(),
                        MenuItemTypeDao::class,
                        null,
                        MenuItemTypeDaoDefinition,
                        f.a.b.e.e_2.Single,
                        emptyList(),
                        options
                        )
                })

        f.a.b.i.b_2.a(module.a(), module.e(false, false)
                .let { options -> f.a.b.e.a(
                        module.b(),
                        MenuItemApi::class,
                        null,
                        MenuItemApiDefinition,
                        f.a.b.e.e_2.Single,
                        emptyList(),
                        options
                )
                })
        f.a.b.i.b_2.a(module.a(), module.e(false, false)
                .let { options -> f.a.b.e.a(
                        module.b(),
                        MenuItemTypeRepository::class,
                        null,
                        MenuItemTypeRepositoryDefinition,
                        f.a.b.e.e_2.Single,
                        emptyList(),
                        options
                )
                })

        f.a.b.i.b_2.a(module.a(), module.e(false, false)
                .let { options -> f.a.b.e.a(
                        module.b(),
                        LogoutUser::class,
                        null,
                        LogoutUserDefinition,
                        f.a.b.e.e_2.Single,
                        emptyList(),
                        options
                )
                })
        f.a.b.i.b_2.a(module.a(), module.e(false, false)
                .let { options -> f.a.b.e.a(
                        module.b(),
                        LoginStatusInteractor::class,
                        null,
                        LoginStatusInteractorDefinition,
                        f.a.b.e.e_2.Single,
                        emptyList(),
                        options
                )
                })

        // ClearUserData is built by HomeViewModelDefinition; no definition here is named after
        // ClearUserData.
        f.a.b.i.b_2.a(module.a(), module.e(false, false)
                .let { options -> f.a.b.e.a(
                        module.b(),
                        ClearUserData::class,
                        null,
                        HomeViewModelDefinition,
                        f.a.b.e.e_2.Single,
                        emptyList(),
                        options
                )
                })

        // GetHomeState comes from HomeWidgetViewModelDefinition, and HomeScreenDefinition resolves
        // it for HomeViewModel.
        f.a.b.i.b_2.a(module.a(), module.e(false, false)
            .let { options -> f.a.b.e.a(
                module.b(),
                GetHomeState::class,
                null,
                HomeWidgetViewModelDefinition,
                f.a.b.e.e_2.Single,
                emptyList(),
                options
            )
            })

        // Unlike the blocks above, this calls module.e with one argument. It keeps the result in a
        // local because the same definition object feeds both calls below.
        val homeViewModelDefinition = module.e(false)
                .let { options ->
                    f.a.b.e.a(
                            module.b(),
                            HomeViewModel::class,
                            null,
                            HomeScreenDefinition,
                            f.a.b.e.e_2.Factory,
                            emptyList(),
                            options
                    )
                }
        f.a.b.i.b_2.a(module.a(), homeViewModelDefinition)
        // Receives the very definition registered on the previous line; building a fresh one here
        // would give the two calls different objects.
        f.a.a.d.d.a.a(homeViewModelDefinition)
    }

    override fun invoke(module: a) {
        registerDefinitions(module)
    }
}
