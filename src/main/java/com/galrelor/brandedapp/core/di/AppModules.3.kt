package com.galrelor.brandedapp.core.di

import auth.client.sdk.core.oauth.user.session.store.UserAuthParameters
import auth.client.sdk.core.oauth.user.session.store.UserSessionStorage
import com.galrelor.brandedapp.feature.alarms.sync.AlarmScheduler
import com.galrelor.brandedapp.feature.appointments.reminders.work.AppointmentAlarmsHandler
import com.galrelor.brandedapp.feature.appointments.reminders.work.AppointmentAlarmsWorkScheduler
import com.galrelor.brandedapp.feature.login.data.remote.auth.api.PasswordAuthApi
import com.galrelor.brandedapp.feature.login.password.data.PasswordLoginRepository
import com.galrelor.brandedapp.feature.login.password.domain.PasswordLoginUseCase
import com.galrelor.brandedapp.feature.splash.data.remote.api.VersionApi
import com.galrelor.brandedapp.feature.splash.repository2.VersionCheckRepository
import com.galrelor.brandedapp.feature.splash.data.CachedVersionCheckDao
import com.galrelor.brandedapp.feature.web.WebViewModel
import com.galrelor.brandedapp.feature.web.data.WebRepository
import com.galrelor.brandedapp.feature.web.data.remote.WebApiService
import com.galrelor.brandedapp.feature.web.data.remote.WebRemoteDataSource
import com.galrelor.brandedapp.feature.web.data.remote.WebSessionProvider
import com.galrelor.brandedapp.feature.web.data.remote.WebTokenProvider
import com.galrelor.brandedapp.feature.web.data.remote.WebUrlProvider
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val databaseModule = module {
}

private val repositoryModule = module {
}

private val brandingModule = module {
}

private val notificationModule = module {
}

private val socialModule = module {
}

private val splashRepositoryModule = module {
}

private val cacheModule = module {
}

private val alarmRepositoryModule = module {
}

private val alarmDatabaseModule = module {
}

private val locationMapModule = module {
}

private val locationSettingsModule = module {
}

private val parametersModule = module {
}

private val networkModule = module {
}

/**
 * Several definitions share a type, such as HttpUrl for every base url, and are told apart only by
 * these qualifiers. Consumers must request the same key to get the intended instance.
 */
val cf2BaseUrlKey = named("booker.baseurl.cf2")

val apiBaseUrlKey = named("booker.baseurl.api")

val apiPasswordKey = named("booker.baseurl.api.password")

val versionCheckUrlKey = named("booker.baseurl.version_check")

val okHttpClientKey = named("booker.okhttpclient")

val imagesOkHttpClientKey = named("booker.okhttpclient.images")

val apiOkHttpClientKey = named("booker.okhttpclient.api")

val apiUserOkHttpClientKey = named("booker.okhttpclient.api.user")

/**
 * Client-credentials and user flows use distinct keys, so each resolves its own storage and
 * parameter instances.
 */
val clientCredentialsStorageKey = named("booker.client_credentials.storage")
val clientCredentialsParamKey = named("booker.client_credentials.param")

val userParamKey = named("booker.user.param")
val userStorageKey = named("booker.user.storage")

/**
 * Builds the full module list from the given base urls; [overrideModules] are appended last.
 */
fun buildModules(
    apiBaseUrl: HttpUrl,
    passwordAuthBaseUrl: HttpUrl,
    cf2BaseUrl: HttpUrl,
    versionCheckBaseUrl: HttpUrl,
    overrideModules: () -> Array<Module>
): List<Module> =
    listOf(
        apiModule(apiBaseUrl),
        loginModule(passwordAuthBaseUrl),
        cf2Module(cf2BaseUrl),
        defaultModule(),
        networkModule,
        notificationModule,
        repositoryModule,
        brandingModule,
        featureModule(),
        socialModule,
        splashRepositoryModule,
        splashModule(versionCheckBaseUrl),
        databaseModule,
        cacheModule,
        alarmRepositoryModule,
        alarmDatabaseModule,
        appointmentAlarmsModule,
        locationSettingsModule,
        locationMapModule,
        parametersModule,
        *overrideModules.invoke()
    )

/**
 * All three are singles, so the handler here is shared with the work scheduler that depends on it.
 */
private val appointmentAlarmsModule = module {

        single<AppointmentAlarmsHandler>(definition = CoreModuleDefinition.AppointmentsFactory)
        single<AppointmentAlarmsWorkScheduler>(definition = CoreModuleDefinition.AppointmentsWorkFactory)
        single<AlarmScheduler>(definition = CoreModuleDefinition.AlarmSchedulerFactory)

}

fun cf2Module(cf2BaseUrl: HttpUrl) = module {
    // The url is captured when the module is built, and this single just hands back that value.
    single(cf2BaseUrlKey) { cf2BaseUrl }
    single { WebApiService() }
    single { WebRemoteDataSource() }
    single { WebSessionProvider() }
    single { WebUrlProvider() }
    single { WebTokenProvider() }
    single { WebRepository() }
    // Unlike the singles above, viewModel creates a WebViewModel per owner instead of one shared
    // instance.
    viewModel { WebViewModel() }
}

fun apiModule(apiBaseUrl: HttpUrl) = module {
    single(apiBaseUrlKey) { apiBaseUrl }
}

fun defaultModule() = module {
}

/**
 * buildModules passes passwordAuthBaseUrl here. It is bound under apiPasswordKey, not
 * apiBaseUrlKey, so it sits beside the general api url and does not replace it.
 */
fun loginModule(apiBaseUrl: HttpUrl) = module {
    single(apiPasswordKey) { apiBaseUrl }
    single { PasswordAuthApi() }
    single(userStorageKey) { UserSessionStorage() }
    single { PasswordLoginRepository() }
    single(userParamKey) { UserAuthParameters() }
    // This key resolves to an OkHttpClient.Builder, so a lookup for an OkHttpClient under this key
    // finds a different type.
    single(apiUserOkHttpClientKey) { OkHttpClient.Builder() }
    single { PasswordLoginUseCase() }

}

fun featureModule() = module {
}

fun splashModule(versionCheckBaseUrl: HttpUrl) = module {
    // The version-check url gets its own qualifier because other HttpUrl singles exist in the same
    // graph.
    single(versionCheckUrlKey) { versionCheckBaseUrl }
    single { VersionApi() }
    single { CachedVersionCheckDao() }
    single { VersionCheckRepository() }
}
