/*
 * define is called from featureModule and adds two groups to its module. The first is the menu API
 * and DAO that feed one MenuGroupsRepository. The second is the More tab's providers and view
 * model. The providers are factories, so each MoreViewModel gets fresh ones, while the repository
 * and API stay single.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.common.data.remote.menugroup.MenuGroupApi
import com.galrelor.brandedapp.feature.menu.groups.MenuGroupsRepository
import com.galrelor.brandedapp.feature.more.MoreViewModel
import com.galrelor.brandedapp.feature.more.menu.AccountUrlProvider
import com.galrelor.brandedapp.feature.more.menu.AppVersionProvider
import com.galrelor.brandedapp.feature.more.menu.BookerIdProvider
import com.galrelor.brandedapp.feature.more.menu.Cf2UrlProvider
import com.galrelor.brandedapp.feature.more.menu.MenuGroupsProvider
import com.galrelor.brandedapp.feature.more.menu.PrivacyPolicyUrlProvider
import com.galrelor.brandedapp.sources.ItemSource
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import retrofit2.Retrofit

/**
 * The menu groups: the menu source of the Book, staff and More jobs, asked for as [ItemSource];
 * and the More tab's view model with its providers.
 */
internal object MenuModule {
    fun define(dsl: Module) {
        with(dsl) {
            single {
                get<Retrofit.Builder>().baseUrl(get<HttpUrl>(apiBaseUrlKey))
                    .client(get<OkHttpClient.Builder>(apiOkHttpClientKey).build()).build().create(MenuGroupApi::class.java)
            }
            single { get<AppDatabase>().discoveryDao }
            // bind adds ItemSource as a second type for the same instance, so lookups by either
            // type return one repository.
            single { MenuGroupsRepository(get(), get(), get()) } bind ItemSource::class
            factory { MenuGroupsProvider(get()) }

            factory { PrivacyPolicyUrlProvider() }
            // Because this is a factory, the version name is read from the package manager each
            // time a provider is built.
            factory { AppVersionProvider(androidContext().packageManager.getPackageInfo(androidContext().packageName, 0).versionName) }
            factory { AccountUrlProvider(get()) }
            // The first argument is the storage registered under userStorageKey, and the second
            // comes by type.
            factory { BookerIdProvider(get(userStorageKey), get()) }
            factory { Cf2UrlProvider(get()) }
            viewModel {
                // Thirteen positional get() calls, each resolved by its parameter's type.
                // Reordering parameters of the same type would swap them without any error.
                MoreViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
            }
        }
    }
}
