/*
 * Keeps the splash, social and staff definitions as stored lambdas inside AppModules objects. Each
 * lambda takes the scope and the definition parameters and resolves its constructor arguments from
 * the scope. The type in each Function2 declaration is the type the container registers. Because
 * the lambdas are private, only the Module extensions beside them can register them, and
 * splashRepositoryModule and featureModule call those extensions inside with().
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.book.dao.PricingOptionCategoryDao
import com.galrelor.brandedapp.feature.ftu.firstrun.FirstRunGate
import com.galrelor.brandedapp.feature.social.data.remote.api.SocialMediaApi
import com.galrelor.brandedapp.feature.social.repository2.SocialMediaAccountsSource
import com.galrelor.brandedapp.feature.social.repository.SocialMediaRepositoryImpl
import com.galrelor.brandedapp.feature.social.SocialMediaViewModel
import com.galrelor.brandedapp.feature.social.domain.interactor.GetSocialMediaAccounts
import com.galrelor.brandedapp.feature.staff.repository2.StaffRepository
import com.galrelor.brandedapp.feature.staff.repository.StaffRepository as StaffRepositoryImpl
import com.galrelor.brandedapp.feature.social.data.SocialMediaAccountCache
import com.galrelor.brandedapp.feature.splash.SplashViewModel
import com.galrelor.brandedapp.feature.splash.usecase.LoadLocationsUseCase
import com.galrelor.brandedapp.feature.splash.usecase.SplashWaitUseCase
import com.galrelor.brandedapp.feature.staff.StaffDetailViewModel
import com.galrelor.brandedapp.feature.staff.StaffListViewModel
import com.galrelor.brandedapp.feature.staff.data.remote.EmployeeApi
import com.galrelor.brandedapp.feature.staff.pager.PricingOptionPager
import com.galrelor.brandedapp.feature.staff.pager.StaffPager
import com.galrelor.brandedapp.feature.staff.database.dao.StaffDataSource
import com.galrelor.brandedapp.feature.staff.database.dao.StaffPricingOptionDataSource
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Holds no state. Each nested object is initialized on first access, which happens when a module
 * builder calls one of its extensions.
 */
object AppModules {

    object SplashModule {
        /**
         * Every factory here ignores its definition parameters and fills each argument from the
         * scope by the parameter's declared type.
         */
        private val presenterFactory: Function2<Scope, DefinitionParameters, LoadLocationsUseCase> =
            { scope, _ ->
                LoadLocationsUseCase(
                    getAllLocations = scope.get()
                )
            }
        private val stateFactory: Function2<Scope, DefinitionParameters, SplashWaitUseCase> =
            { scope, _ ->
                SplashWaitUseCase(
                    getRequiredData = scope.get()
                )
            }
        /**
         * preferenceManager is resolved by its declared type, so the container needs a definition
         * registered under exactly that type.
         */
        private val ftuFactory: Function2<Scope, DefinitionParameters, FirstRunGate> =
            { scope, _ ->
                FirstRunGate(
                    preferenceManager = scope.get()
                )
            }
        /**
         * notificationsEnabled is fixed to false here rather than resolved from the container, so
         * this view model never takes that flag from elsewhere.
         */
        private val viewModelFactory: Function2<Scope, DefinitionParameters, SplashViewModel> =
            { scope, _ ->
                SplashViewModel(
                    getStartupData = scope.get(),
                    getFtuStatus = scope.get(),
                    versionCheckRepository = scope.get(),
                    startAppointmentsAlarmSync = scope.get(),
                    updateAlarmBroadcastReceiverState = scope.get(),
                    notificationsEnabled = false,
                    disableAppointmentAlarms = scope.get(),
                )
            }


        /**
         * Registration order does not matter here. Each single is built lazily on first request
         * and resolves its own dependencies by type at that point.
         */
        fun Module.splashDependencies() {
            // These three become one instance each, shared by every splash view model and any
            // other consumer.
            single(definition = presenterFactory)
            single(definition = stateFactory)
            single(definition = ftuFactory)
            // Unlike the singles above, a view model is created per owner, so one instance is not
            // shared across screens.
            viewModel(definition = viewModelFactory)
        }

    }

    object SocialModule {
        /**
         * Reads socialDao off the AppDatabase single the first time a SocialMediaAccountCache is
         * requested.
         */
        private val daoFactory: Function2<Scope, DefinitionParameters, SocialMediaAccountCache> =
            { scope, _ ->
                scope.get<AppDatabase>().socialDao
            }

        /**
         * Base URL and client builder are looked up by qualifier, so an unqualified HttpUrl or
         * OkHttpClient.Builder is never used here. build() makes a fresh OkHttpClient for this
         * API.
         */
        private val apiFactory: Function2<Scope, DefinitionParameters, SocialMediaApi> =
            { scope, _ ->
                scope.get<Retrofit.Builder>()
                    .baseUrl(scope.get<HttpUrl>(apiBaseUrlKey))
                    .client(scope.get<OkHttpClient.Builder>(apiOkHttpClientKey).build())
                    .build()
                    .create(SocialMediaApi::class.java)
            }

        /**
         * The Function2 return type, SocialMediaAccountsSource, is what the container registers,
         * so consumers ask for it rather than for SocialMediaRepositoryImpl.
         */
        private val repositoryFactory: Function2<Scope, DefinitionParameters, SocialMediaAccountsSource> =
            { scope, _ ->
                SocialMediaRepositoryImpl(
                    configurationRepository = scope.get(),
                    remoteSocialMediaAccountService = scope.get(),
                    cachedSocialMediaService = scope.get()
                )
            }

        /**
         * All three arguments are resolved by type at first use. If the container has no matching
         * definition, creating this use case fails at that moment, not at startup.
         */
        private val useCaseFactory: Function2<Scope, DefinitionParameters, GetSocialMediaAccounts> =
            { scope, _ ->
                GetSocialMediaAccounts(
                    socialMediaRepository = scope.get(),
                    configurationRepository = scope.get()
                )
            }

        /**
         * Created per owner, and both arguments are resolved by type at that moment.
         */
        private val viewModelFactory: Function2<Scope, DefinitionParameters, SocialMediaViewModel> =
            { scope, _ ->
                SocialMediaViewModel(
                    getSocialMediaAccounts = scope.get(),
                    locationSelectionProvider = scope.get()
                )
            }

        /**
         * Call order does not matter. Singles are built lazily, so the API client and the DAO are
         * created only when something first needs them.
         */
        fun Module.socialDependencies() {
            single(definition = daoFactory)
            single(definition = apiFactory)
            single(definition = repositoryFactory)
            single(definition = useCaseFactory)
            viewModel(definition = viewModelFactory)
        }

    }

    /**
     * Builds the staff definitions: three DAOs and the EmployeeApi feed one StaffRepository, and
     * pagers over that repository serve the list and detail view models.
     */
    object StaffModule {
        /**
         * The DAO singles are read once from the container's AppDatabase and then kept, so later
         * lookups return that same DAO object.
         */
        private val dao: Function2<Scope, DefinitionParameters, StaffDataSource> =
            { scope, _ ->
                scope.get<AppDatabase>().staffDao
            }

        /**
         * staffSettingsDao is registered under StaffPricingOptionDataSource, the Function2's
         * declared type, not under the DAO's own class.
         */
        private val cacheDao: Function2<Scope, DefinitionParameters, StaffPricingOptionDataSource> =
            { scope, _ ->
                scope.get<AppDatabase>().staffSettingsDao
            }

        /**
         * bookingDao likewise goes in under PricingOptionCategoryDao.
         */
        private val bookDao: Function2<Scope, DefinitionParameters, PricingOptionCategoryDao> =
            { scope, _ ->
                scope.get<AppDatabase>().bookingDao
            }

        /**
         * Built the same way as the social API: a qualified base URL and a new OkHttpClient from
         * the qualified builder.
         */
        private val api: Function2<Scope, DefinitionParameters, EmployeeApi> =
            { scope, _ ->
                val retrofitBuilder = scope.get<Retrofit.Builder>()
                val clientBuilder = scope.get<OkHttpClient.Builder>(apiOkHttpClientKey)
                retrofitBuilder
                    .baseUrl(scope.get<HttpUrl>(apiBaseUrlKey))
                    .client(clientBuilder.build())
                    .build()
                    .create(EmployeeApi::class.java)
            }

        /**
         * This binds the StaffRepository type, not StaffRepositoryImpl. Consumers must request the
         * interface, and a get<StaffRepositoryImpl>() finds no definition.
         */
        private val presenterFactory: Function2<Scope, DefinitionParameters, StaffRepository> =
            { scope, _ ->
                StaffRepositoryImpl(
                    remoteStaffService = scope.get(),
                    remoteTreatmentService = scope.get(),
                    cacheStaffService = scope.get(),
                    cachePricingOptionService = scope.get(),
                    cacheCategoryOptionService = scope.get(),
                    locationSelectionStorage = scope.get(),
                    menuGroupsRepository = scope.get()
                )
            }

        /**
         * Both pagers wrap the same StaffRepository single.
         */
        private val listPagerFactory: Function2<Scope, DefinitionParameters, StaffPager> =
            { scope, _ ->
                StaffPager(
                    staffRepository = scope.get()
                )
            }

        private val detailPagerFactory: Function2<Scope, DefinitionParameters, PricingOptionPager> =
            { scope, _ ->
                PricingOptionPager(
                    staffRepository = scope.get()
                )
            }

        private val viewModelFactory: Function2<Scope, DefinitionParameters, StaffListViewModel> =
            { scope, _ ->
                StaffListViewModel(
                    staffRepository = scope.get(),
                    staffPagingSource = scope.get(),
                    getLocationMode = scope.get(),
                    locationSelectionProvider = scope.get()
                )
            }

        // The item id is passed in as the first definition parameter.
        private val detailViewModelFactory: Function2<Scope, DefinitionParameters, StaffDetailViewModel> =
            { scope, parameters ->
                StaffDetailViewModel(
                    staffId = parameters.component1<Long>(),
                    staffRepository = scope.get(),
                    cf2Repository = scope.get(),
                    staffPricingOptionPagingSource = scope.get(),
                    locationSelectionProvider = scope.get()
                )
            }


        /**
         * The detail factory reads its id with component1<Long>(). A lookup made with
         * parametersOf(42L) builds a detail view model for staffId 42. Every single here is lazy,
         * so nothing, the EmployeeApi client included, is built until a consumer first asks.
         */
        fun Module.staffDependencies() {
            single(definition = dao)
            single(definition = cacheDao)
            single(definition = bookDao)
            single(definition = api)
            // StaffRepositoryImpl is an import alias for the StaffRepository class of the
            // repository package. The alias lets it sit beside the repository2 StaffRepository
            // under which it is registered.
            single(definition = presenterFactory)
            // As singles, both pagers are shared by every view model that resolves them, including
            // every staff detail view model.
            single(definition = listPagerFactory)
            single(definition = detailPagerFactory)
            // The list view model is created per owner, and its four arguments are resolved by
            // type.
            viewModel(definition = viewModelFactory)
            // Every lookup of the detail view model must pass the item id as a Long first
            // parameter. Without one, or with another type, resolution throws.
            viewModel(definition = detailViewModelFactory)
        }

    }
}
