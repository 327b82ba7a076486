/*
 * Registers the staff feature's bindings into a Koin module passed in by the caller, so nothing is
 * defined until invoke runs on a module that is then loaded. Each single is built once, on first
 * request, and reused. Each viewModel entry gives a new instance per owner. Every get() is
 * resolved by the type of the constructor parameter it feeds, so all those types need definitions
 * in the loaded modules.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.book.database.cache.dao.PricingOptionCategoryDataSource
import com.galrelor.brandedapp.feature.staff.StaffDetailViewModel
import com.galrelor.brandedapp.feature.staff.StaffListViewModel
import com.galrelor.brandedapp.feature.staff.data.remote.EmployeeApi
import com.galrelor.brandedapp.feature.staff.database.dao.StaffDataSource
import com.galrelor.brandedapp.feature.staff.database.dao.StaffPricingOptionDataSource
import com.galrelor.brandedapp.feature.staff.pager.PricingOptionPager
import com.galrelor.brandedapp.feature.staff.pager.StaffPager
import com.galrelor.brandedapp.feature.staff.repository2.StaffRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object AppModule : (Module) -> Unit {
    override fun invoke(m: Module) {
        m.single<StaffDataSource> { StaffDao(get()) }
        m.single<StaffPricingOptionDataSource> { StaffCacheDao(get()) }
        m.single<PricingOptionCategoryDataSource> { BookDao(get()) }
        // The client and base URL are looked up by qualifier key as well as by type, which picks
        // one definition among several of the same type; an unknown key fails only when this
        // single is first requested.
        m.single<EmployeeApi> { StaffApi(get(bookerOkHttpClientKey), get(l2BaseUrlKey)) }
        m.single<StaffRepository> { StaffPresenter(get(), get(), get()) }
        m.single<StaffPager> { StaffListItem(get(), get()) }
        m.single<PricingOptionPager> { StaffDetailItem(get(), get()) }
        m.viewModel { StaffListViewModel(get()) }
        m.viewModel { StaffDetailViewModel(get(), get(), get()) }
    }
}
