/*
 * define is called from featureModule. It builds a Retrofit CustomerMembershipApi, a repository
 * single bound to its interface, and the use case that callers inject.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.memberships.data.remote.api.CustomerMembershipApi
import com.galrelor.brandedapp.modules.memberships.data.MembershipsRepositoryImpl
import com.galrelor.brandedapp.modules.memberships.model.interactor.GetCustomerMemberships
import com.galrelor.brandedapp.modules.memberships.model.repository.MembershipsRepository
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import retrofit2.Retrofit

/**
 * The signed-in customer's memberships: a public call with no screen of its own.
 */
internal object MembershipsModule {
    fun define(dsl: Module) {
        with(dsl) {
            // The signed-in user's client, as for the appointments: the customer's own data
            single {
                get<Retrofit.Builder>().baseUrl(get<HttpUrl>(apiBaseUrlKey))
                    .client(get<OkHttpClient.Builder>(apiUserOkHttpClientKey).build()).build().create(CustomerMembershipApi::class.java)
            }
            single<MembershipsRepository> { MembershipsRepositoryImpl(get()) }
            // This is a factory, not a single, so each injection gets a new GetCustomerMemberships
            // while the singles above stay shared.
            factory { GetCustomerMemberships(get(), get()) }
        }
    }
}
