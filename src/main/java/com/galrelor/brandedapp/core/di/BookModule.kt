/*
 * define is called from featureModule and adds the Book tab to the module it is handed. The DAO
 * and Retrofit API sit at the bottom, the treatment repository and top-data loaders above them,
 * and the view model on top. Every get() is resolved by type, and all but the view model are
 * shared singles.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.book.BookViewModel
import com.galrelor.brandedapp.feature.book.cache.TreatmentRepository
import com.galrelor.brandedapp.feature.book.data.remote.TreatmentApi
import com.galrelor.brandedapp.feature.book.repository.PricingOptionRepository
import com.galrelor.brandedapp.feature.book.topdata.GetTopServices
import com.galrelor.brandedapp.feature.book.topdata.GetTopStaff
import com.galrelor.brandedapp.feature.book.topdata.TopDataLoader
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import retrofit2.Retrofit

/**
 * The Book tab: the treatments API (shared with the staff repository), the cached pricing options,
 * the top staff and services loaders and the tab's view model.
 */
internal object BookModule {
    fun define(dsl: Module) {
        with(dsl) {
            single { get<AppDatabase>().bookingSettingsDao }
            single {
                // Uses the apiOkHttpClientKey builder, not the user client. build() creates an
                // OkHttpClient for this API alone.
                get<Retrofit.Builder>().baseUrl(get<HttpUrl>(apiBaseUrlKey))
                    .client(get<OkHttpClient.Builder>(apiOkHttpClientKey).build()).build().create(TreatmentApi::class.java)
            }
            // Registered only as PricingOptionRepository, and all five arguments come from the
            // container by type.
            single<PricingOptionRepository> { TreatmentRepository(get(), get(), get(), get(), get()) }
            single { GetTopStaff(get()) }
            single { GetTopServices(get()) }
            single { TopDataLoader(get(), get(), get(), get()) }
            viewModel { BookViewModel(get(), get(), get(), get(), get()) }
        }
    }
}
