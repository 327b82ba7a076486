/*
 * Assembles the app's Koin module list. Qualifier vals name the instances that share a type.
 * Top-level module vals group definitions by area. The module functions take base urls, so each
 * url is bound as a qualified single when the list is built. Many definitions point at named
 * definition objects or hand the module to helper objects that add their own definitions. Building
 * the list creates nothing: singles are created on first request and factories on every request.
 */
package com.galrelor.brandedapp.core.di

import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import com.galrelor.brandedapp.config.constants.ConstantStrings
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.core.cache.prefs.FtuPreferences
import com.galrelor.brandedapp.core.config.data.storage.SharedPreferencesLocationStore
import com.galrelor.brandedapp.core.data.remote.interceptor.NetworkMonitor
import com.galrelor.brandedapp.core.domain.setting.Checkable
import com.galrelor.brandedapp.core.functional.SchedulerProvider
import com.galrelor.brandedapp.core.domain.setting.Switchable
import com.galrelor.brandedapp.core.location.mode.storage.LocationModeStorage
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.feature.alarms.sync.AlarmScheduler
import com.galrelor.brandedapp.feature.appointments.AppointmentViewModel
import com.galrelor.brandedapp.feature.appointments.PastAppointmentDetailViewModel
import com.galrelor.brandedapp.feature.location.repository.LocationChangeTracker
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.feature.location.selection.LocationSelection
import com.galrelor.brandedapp.feature.location.selection.ResettableSelectionState
import com.galrelor.brandedapp.feature.location.selection.SharedPreferencesLocationSelection
import com.galrelor.brandedapp.feature.appointments.reminders.work.AppointmentAlarmsHandler
import com.galrelor.brandedapp.feature.appointments.reminders.work.AppointmentAlarmsWorkScheduler
import com.galrelor.brandedapp.feature.location.list.SavedLocationRestorer
import com.galrelor.brandedapp.feature.login.CreateAccountViewModel
import com.galrelor.brandedapp.feature.login.LoginViewModel
import com.galrelor.brandedapp.feature.login.ResetPasswordViewModel
import com.galrelor.brandedapp.feature.login.auth.interactor.CreateAccountValidator
import com.galrelor.brandedapp.feature.login.auth.interactor.CredentialsValidator
import com.galrelor.brandedapp.feature.login.auth.interactor.LoginInteractor
import com.galrelor.brandedapp.feature.login.auth.interactor.ResetPasswordInteractor
import com.galrelor.brandedapp.feature.login.auth.interactor.ResetPasswordValidator
import com.galrelor.brandedapp.feature.login.auth.interactor.SubmitLoginInteractor
import com.galrelor.brandedapp.feature.login.auth.interactor.SubmitNewAccountAndLogin
import com.galrelor.brandedapp.feature.login.auth.interactor.SubmitResetPassword
import com.galrelor.brandedapp.feature.login.data.remote.service.AccountService
import com.galrelor.brandedapp.feature.login.data.repository.UserAuthenticationRepositoryImpl
import com.galrelor.brandedapp.feature.login.token.SignInHandler
import com.galrelor.brandedapp.feature.web.WebViewModel
import com.galrelor.brandedapp.feature.web.tunnel.AnonymousTokenHandler
import com.galrelor.brandedapp.feature.web.tunnel.TokenExchanger
import com.galrelor.brandedapp.feature.web.tunnel.TunnelRequestHandler
import com.galrelor.brandedapp.feature.web.tunnel.UserTokenHandler
import com.galrelor.brandedapp.feature.web.tunnel.VersionHandler
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Several definitions share a type, such as HttpUrl for every base url, and are told apart only by
 * these qualifiers. Consumers must request the same key to get the intended instance.
 */
val cf2BaseUrlKey = named("booker.baseurl.cf2")

/**
 * The general API url bound by apiModule. The treatment, menu group, social, staff and memberships
 * Retrofit services take their base url from it.
 */
val apiBaseUrlKey = named("booker.baseurl.api")

/**
 * loginModule binds this key to the url that buildModules receives as passwordAuthBaseUrl, and
 * AccountService is built on it.
 */
val apiPasswordKey = named("booker.baseurl.api.password")

/**
 * splashModule binds this key to the version-check url given to buildModules.
 */
val versionCheckUrlKey = named("booker.baseurl.version_check")

val okHttpClientKey = named("booker.okhttpclient")

val imagesOkHttpClientKey = named("booker.okhttpclient.images")

/**
 * Qualifies the ConfigClientFactory builder. The treatment, menu group, social, staff and account
 * services build their clients from it.
 */
val apiOkHttpClientKey = named("booker.okhttpclient.api")

/**
 * Qualifies the LoginClientFactory builder, which the customer memberships API uses.
 */
val apiUserOkHttpClientKey = named("booker.okhttpclient.api.user")

/**
 * Client-credentials and user flows use distinct keys, so each resolves its own storage and
 * parameter instances.
 */
val clientCredentialsStorageKey = named("booker.client_credentials.storage")
val clientCredentialsParamKey = named("booker.client_credentials.param")

val userParamKey = named("booker.user.param")
/**
 * Qualifies LoginNotificationsFactory's definition. BookerIdProvider and SavedLocationRestorer ask
 * for their storage by this key.
 */
val userStorageKey = named("booker.user.storage")

private val databaseModule = module {
    // Both are singles, so each database object is built on its first request and reused for the
    // container's life.
    single(definition = DatabaseFactory)
    single { provideVersionDatabase(androidContext()) }
}

/**
 * The anonymous (client-credentials) token: its service, storage, source and parameter.
 */
private val repositoryModule = module {
    // Only the storage and param definitions carry qualifiers. The other three are matched by
    // their return types alone.
    single(definition = ApiServiceFactory)
    single(clientCredentialsStorageKey, definition = RetrofitServiceFactory)
    single(definition = LocalRepositoryFactory)
    single(definition = LocalRepositoryWrapperFactory)
    single(clientCredentialsParamKey, definition = RemoteRepositoryImplFactory)
}

private val brandingModule = module {
    single(definition = DataSourceFactory)
    single { ConstantStrings() }
}

private val notificationModule = module {
    NotificationsModule.define(this)
}

private val socialModule = module {
}

private val splashRepositoryModule = module {
    // splashDependencies is a Module extension declared inside AppModules.SplashModule. with()
    // brings that object into scope so the extension can be called on this module.
    with(AppModules.SplashModule) { splashDependencies() }
    // Registered only as Switchable, over the app's default shared preferences.
    single<Switchable> { FtuPreferences(PreferenceManager.getDefaultSharedPreferences(androidContext())) }
}

private val cacheModule = module {
}

private val alarmRepositoryModule = module {
    // Invoking the function object adds the alarm definitions to this module.
    AlarmModuleDefinition(this)
    single(definition = WorkerDefinition)
    single(definition = AlarmsDefinition)
    // getInstance returns WorkManager's process-wide instance, and the single keeps that reference
    // for injection.
    single { WorkManager.getInstance(androidContext()) }
}

private val alarmDatabaseModule = module {
}

private val locationMapModule = module {
}

private val locationSettingsModule = module {
    // LocationModule adds its own location definitions to this module.
    LocationModule.defineModules(this)
    single(definition = SessionRepositoryFactory)
    single<LocationModeStorage> { SharedPreferencesLocationStore(provideLocationModePreferences(androidContext())) }
    single { LocationModeProvider(get()) }
    // One SharedPreferencesLocationSelection serves as EditableLocationSelection and, through
    // bind, as LocationSelection. A change made through one type is therefore made on the same
    // object that the other type returns.
    single<EditableLocationSelection> {
        SharedPreferencesLocationSelection(provideLocationSelectionPreferences(androidContext()))
    } bind LocationSelection::class
    single<ResettableSelectionState> {
        // get<LocationSelection>() goes through the bind above, so the tracker works on that same
        // selection instance.
        LocationChangeTracker(provideLocationChangePreferences(androidContext()), get<LocationSelection>())
    }
}

private val parametersModule = module {
    single(definition = SessionStateFactory)
    single { SchedulerProvider() }
}

/**
 * Builders are factories: each API gets a fresh one, so interceptors added for one are not shared.
 */
private val networkModule = module {
    single(definition = SettingsFactory)
    factory(definition = ClientConfigFactory)
    factory(okHttpClientKey, definition = HttpClientFactory)
    factory(apiOkHttpClientKey, definition = ConfigClientFactory)
    factory(apiUserOkHttpClientKey, definition = LoginClientFactory)
    // Bound as Checkable, so consumers ask for that type rather than for NetworkMonitor.
    single<Checkable> { NetworkMonitor(androidContext()) }
}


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

        // Each is bound to the interface named in its type argument, and the CoreModuleDefinition
        // objects supply the instances.
        single<AppointmentAlarmsHandler>(definition = CoreModuleDefinition.AppointmentsFactory)
        single<AppointmentAlarmsWorkScheduler>(definition = CoreModuleDefinition.AppointmentsWorkFactory)
        single<AlarmScheduler>(definition = CoreModuleDefinition.AlarmSchedulerFactory)

}

/**
 * buildModules calls this once with cf2BaseUrl. The url is bound alongside the web service,
 * client, storage and tunnel definitions.
 */
fun cf2Module(cf2BaseUrl: HttpUrl) = module {
    // The url is captured when the module is built, and this single just hands back that value.
    single(cf2BaseUrlKey) { cf2BaseUrl }
    single(definition = WebServiceFactory)
    single(definition = ClientFactory)
    single { provideWebViewStorage() }
    // The web screen's tunnel: its handlers, each a single, and the screen's view model
    single { VersionHandler() }
    // The handlers are singles, so every WebViewModel created below shares one instance of each.
    single { TunnelRequestHandler(get(), get()) }
    single { UserTokenHandler(get()) }
    single { TokenExchanger(get()) }
    single { AnonymousTokenHandler(get()) }
    // Ten positional get() calls, each resolved by its parameter's type when a view model owner
    // first asks. Reordering parameters of the same type would swap them without any error.
    viewModel { WebViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}

fun apiModule(apiBaseUrl: HttpUrl) = module {
    // The url passed to buildModules is fixed for the container's life and returned on every
    // lookup.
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
    // These named definitions bind by return type, except the two qualified with userStorageKey
    // and userParamKey, which must be looked up with their key.
    single(definition = LoginApiFactory)
    single(userStorageKey, definition = LoginNotificationsFactory)
    single(definition = LoginRepositoryFactory)
    single(userParamKey, definition = LoginViewModelFactory)
    single(definition = LoginPresenterFactory)
    single(definition = SessionDefinition)
    single(definition = LoginDefinition)
    single {
        // The password-auth url pairs with the apiOkHttpClientKey builder, not the user client,
        // and build() gives AccountService its own OkHttpClient.
        get<Retrofit.Builder>().baseUrl(get<HttpUrl>(apiPasswordKey))
            .client(get<OkHttpClient.Builder>(apiOkHttpClientKey).build()).build().create(AccountService::class.java)
    }
    // Bound only as SignInHandler.
    single<SignInHandler> { UserAuthenticationRepositoryImpl(get(), get()) }
    // Validators are factories, so each consumer receives its own instance.
    factory { CredentialsValidator() }
    factory { CreateAccountValidator() }
    factory { ResetPasswordValidator() }
    single { LoginInteractor(get(), get(), get(), get()) }
    single { SubmitLoginInteractor(get(), get()) }
    single { SubmitResetPassword(get()) }
    single { ResetPasswordInteractor(get(), get()) }
    single { SubmitNewAccountAndLogin(get(), get(), get(), get()) }
    // The first argument is the storage under userStorageKey, and the other three are resolved by
    // type.
    single { SavedLocationRestorer(get(userStorageKey), get(), get(), get()) }
    viewModel {
        // Named arguments only fix which parameter each get() fills. Each value is still looked up
        // by that parameter's type.
        LoginViewModel(validateCredentials = get(), validateSubmitLogin = get(), updatePreferredBrandLocation = get(),
            locationSelectionStorage = get())
    }
    viewModel {
        CreateAccountViewModel(validateCreateAccount = get(), submitNewAccountAndLogin = get(), getLocations = get(),
            getLocationMode = get(), updatePreferredBrandLocation = get(), locationSelectionStorage = get())
    }
    viewModel { ResetPasswordViewModel(validateResetPassword = get(), validateSubmitResetPassword = get()) }

}

/**
 * Builds one module of feature definitions. Helper objects add theirs through define calls and
 * with() extensions, and the appointments definitions are then registered directly.
 */
fun featureModule() = module {
    CoreKoinModule(this)
    NavigationModule.define(this)
    with(AppModules.SocialModule) { socialDependencies() }
    with(AppModules.StaffModule) { staffDependencies() }
    BookModule.define(this)
    MenuModule.define(this)
    MembershipsModule.define(this)
    // CacheModule adds its definitions into this module.
    CacheModule.registerDefinitions(this)

    // Appointments: the API, repository and use cases the home, appointments and alarm jobs run
    single(definition = AppointmentsRemoteDefinition)
    single(definition = AppointmentsRepositoryFactory)
    single { get<AppDatabase>().appointmentDao }
    single { get<AppDatabase>().appointmentSettingsDao }
    single(definition = AppointmentsUseCaseFactory)
    single(definition = AppointmentsFilterFactory)
    single(definition = AppointmentsMapperDefinition)
    single(definition = AppointmentsMapperFactory)
    single(definition = AppointmentsBookingFactory)
    single(definition = AppointmentsBookingDefinition)
    single(definition = AppointmentsListDefinition)
    single(definition = AppointmentsRepositoryDefinition)
    single(definition = AppointmentsInteractorDefinition)
    single(definition = AppointmentsFilterDefinition)
    single(definition = AppointmentsLocalDefinition)
    single(definition = AppointmentsStateFactory)
    single(definition = AppointmentsHolderFactory)
    single(definition = LocationDefinition)
    single(definition = LocationSearchDefinition)
    single(definition = WebDefinition)
    // As a single, the holder that this object's invoke creates is built once and shared by every
    // consumer.
    single(definition = AppointmentsHolderDefinition)
    // viewModel definitions like this one are created per view model owner, unlike the singles
    // around them.
    viewModel(definition = AppointmentsDetailDefinition)
    single(definition = AppointmentsCheckoutDefinition)
    single(definition = AppointmentsScreenDefinition)
    viewModel(definition = AppointmentsViewModelDefinition)
    // Seven positional arguments, each resolved from its constructor parameter's type.
    viewModel { AppointmentViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { PastAppointmentDetailViewModel(get(), get(), get(), get(), get(), get()) }
}

/**
 * buildModules calls this with the version-check url. The url single and the three splash
 * providers go into one new module.
 */
fun splashModule(versionCheckBaseUrl: HttpUrl) = module {
    // The version-check url gets its own qualifier because other HttpUrl singles exist in the same
    // graph.
    single(versionCheckUrlKey) { versionCheckBaseUrl }
    single(definition = SplashApiProvider)
    single(definition = SplashDaoProvider)
    single(definition = SplashRepositoryProvider)
}
