/*
 * Declares the Koin dependency-injection modules for the booking, web tunnel, menu group and
 * remote config features. Each entry maps a type to a factory, and constructor arguments are
 * resolved by type through get(). A single is built lazily on its first request and then reused,
 * while a viewModel entry is built once per ViewModel owner. Types these modules do not define
 * must come from other modules loaded into the same Koin context, or resolution fails when the
 * dependent object is first created.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.book.BookViewModel
import com.galrelor.brandedapp.feature.book.dao.PricingOptionDao
import com.galrelor.brandedapp.feature.book.data.remote.TreatmentApi
import com.galrelor.brandedapp.feature.book.repository.PricingOptionRepository
import com.galrelor.brandedapp.feature.book.topdata.TopDataLoader
import com.galrelor.brandedapp.feature.book.topdata.TopServices
import com.galrelor.brandedapp.feature.book.topdata.TopStaff
import com.galrelor.brandedapp.feature.common.data.remote.menugroup.MenuGroupApi
import com.galrelor.brandedapp.feature.web.WebViewModel
import com.galrelor.brandedapp.feature.web.tunnel.AnonymousTokenHandler
import com.galrelor.brandedapp.feature.web.tunnel.TokenExchanger
import com.galrelor.brandedapp.feature.web.tunnel.TunnelRequestHandler
import com.galrelor.brandedapp.feature.web.tunnel.UserTokenHandler
import com.galrelor.brandedapp.feature.web.tunnel.VersionHandler
import com.galrelor.brandedapp.feature.config.data.RemoteConfigManager
import com.galrelor.brandedapp.feature.config.data.platform.FirebaseRemoteConfigManager
import com.galrelor.brandedapp.shared.menu.groups.MenuGroupsRepositoryImpl
import com.galrelor.brandedapp.feature.menu.groups.MenuGroupsRepository
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Holds each module as a property so it can be listed when Koin starts.
 */
object AppModules {

    // Qualifiers of the API client builder and the API base URL, as the shared modules register them
    private val apiClient = apiOkHttpClientKey
    private val apiBaseUrl = apiBaseUrlKey

    /**
     * Singles are built lazily, so the order of definitions inside the module does not matter.
     */
    val bookModule = module {
        single {
            PricingOptionDao()
        }
        single {
            TreatmentApi()
        }
        single {
            PricingOptionRepository(
                pricingOptionDao = get(),
                treatmentApi = get()
            )
        }
        single {
            TopStaff()
        }
        single {
            TopServices(
                pricingOptionRepository = get()
            )
        }
        // getPastAppointment and getLocationBookingSettings are not defined in this module and are
        // resolved by type from another loaded module.
        single {
            TopDataLoader(
                topStaff = get(),
                topServices = get(),
                getPastAppointment = get(),
                getLocationBookingSettings = get()
            )
        }
        // Each ViewModel owner gets its own BookViewModel, but every one shares the single
        // TopDataLoader.
        viewModel {
            BookViewModel(
                topDataLoader = get(),
                locationModeProvider = get(),
                webUrls = get(),
                editableLocationSelection = get(),
                selectionState = get()
            )
        }
    }

    val webModule = module {

        single {
            VersionHandler()
        }

        // As a single, one TunnelRequestHandler is shared by UserTokenHandler and WebViewModel,
        // just as one TokenExchanger is shared by AnonymousTokenHandler and WebViewModel.
        single {
            TunnelRequestHandler(
                userTokenProvider = get(),
                getCustomerId = get()
            )
        }

        single {
            UserTokenHandler(
                tunnelRequestHandler = get()
            )
        }

        single {
            TokenExchanger(
                validTokenProvider = get()
            )
        }

        single {
            AnonymousTokenHandler(
                tokenExchanger = get()
            )
        }

        single { createWebViewStorage() }

        viewModel {
            WebViewModel(
                webUrls = get(),
                versionHandler = get(),
                anonymousTokenHandler = get(),
                tokenExchanger = get(),
                userTokenHandler = get(),
                tunnelRequestHandler = get(),
                gsonConverterFactory = get(),
                loginStatusInteractor = get(),
                locationModeProvider = get(),
                locationSelection = get()
            )
        }
    }

    val menuGroupModule = module {
        // Retrofit service built on the shared builder with the API client and base URL
        single {
            val retrofitBuilder = get<Retrofit.Builder>()
            // The qualifier selects the API client builder rather than any unqualified
            // OkHttpClient.Builder, and build() runs only once because the resulting service is
            // cached.
            val clientBuilder = get<OkHttpClient.Builder>(apiClient)
            retrofitBuilder.baseUrl(get<HttpUrl>(apiBaseUrl))
                .client(clientBuilder.build())
                .build()
                .create(MenuGroupApi::class.java)
        }
        single {
            // Exposes the DAO from the AppDatabase instance so that MenuGroupsRepositoryImpl can
            // request it by type.
            get<AppDatabase>().menuGroupDao()
        }
        // Registered under the interface type, so lookups for MenuGroupsRepository get this
        // implementation, but a lookup by MenuGroupsRepositoryImpl does not match it.
        single<MenuGroupsRepository> {
            MenuGroupsRepositoryImpl(
                api = get(),
                dao = get(),
                webUrls = get()
            )
        }
    }

    val configModule = module {
        // Consumers depend only on RemoteConfigManager, so the Firebase-backed implementation can
        // be replaced here alone.
        single<RemoteConfigManager> {
            FirebaseRemoteConfigManager()
        }
    }

}
