/*
 * Factory functions that build the app's storage and networking pieces: Room databases, preference
 * files, Moshi, Retrofit and OkHttp builders, and OAuth token settings. The OkHttp builders are
 * layered: the base builder adds connectivity and User-Agent interceptors, and
 * provideApiOkHttpClient wraps it with token lifecycle, subscription key and authorization
 * handling. Token storages and token params come in two flows, a password flow that logs the user
 * out when its token is dropped and an anonymous flow that does nothing then. Builders are
 * returned unbuilt, so callers can still set the base URL or client.
 */
package com.galrelor.brandedapp.core.di

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.webkit.WebStorage
import androidx.preference.PreferenceManager
import androidx.room.Room
import com.galrelor.brandedapp.core.domain.setting.Checkable
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.core.data.cache.db.VersionDatabase
import com.galrelor.brandedapp.core.data.remote.convert.NumberAdapter
import com.galrelor.brandedapp.core.data.remote.interceptor.NetworkConnectivityInterceptor
import com.galrelor.brandedapp.core.data.remote.interceptor.SubscriptionKeyInterceptor
import com.galrelor.brandedapp.core.data.remote.interceptor.UserAgentFactory
import com.galrelor.brandedapp.core.data.remote.interceptor.UserAgentInterceptor
import com.galrelor.brandedapp.core.auth.service.TokenAuthService
import com.galrelor.brandedapp.core.auth.okhttp.AuthHeaderInterceptor
import com.galrelor.brandedapp.core.auth.data.remote.adapter.OAuthAccessTokenJsonAdapter
import com.galrelor.brandedapp.core.auth.data.remote.service.AuthService
import com.galrelor.brandedapp.core.auth.data.remote.service.BasicAuthTokenSource
import com.galrelor.brandedapp.core.auth.data.repository.CacheAccessTokenConverter
import com.galrelor.brandedapp.core.auth.data.repository.ValidTokenProvider
import com.galrelor.brandedapp.core.domain.configuration.repository.ConfigurationRepository
import com.galrelor.brandedapp.core.feature.basic_auth.data.cache.storage.SharedPreferencesTokenStorage
import com.galrelor.brandedapp.feature.home.domain.interactor.LogoutUser
import com.galrelor.brandedapp.feature.login.token.TokenManager
import com.galrelor.brandedapp.feature.login.data.remote.service.PasswordRefreshTokenStrategy
import com.galrelor.brandedapp.feature.web.url.WebViewStorage
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import com.galrelor.android.auth.okhttp.access.holder.AccessTokenHolder
import com.galrelor.android.auth.okhttp.access.holder.TokenLifecycleInterceptor
import com.galrelor.android.auth.okhttp.access.holder.interceptor.AuthorizationInterceptor
import com.galrelor.android.auth.okhttp.access.holder.interceptor.LocationHeaderInterceptor
import com.galrelor.android.auth.okhttp.accessor.OMOAuthTokenAccessor
import com.galrelor.android.auth.okhttp.domain.token.storage.TokenParam
import com.galrelor.android.auth.okhttp.domain.token.storage.TokenStorage
import okhttp3.CertificatePinner
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * If the schema version changes and no migration matches, Room drops and recreates the tables, so
 * cached rows are lost instead of the open failing.
 */
fun provideAppDatabase(context: Context): AppDatabase =
    Room.databaseBuilder(
        context,
        AppDatabase::class.java,
        "appdatabase.db"
    )
        .fallbackToDestructiveMigration()
        .build()

/**
 * Pins the base URL's host to three SHA-256 public key hashes; OkHttp accepts a connection when
 * any one of them matches a certificate in the server's chain, and fails the call otherwise.
 */
fun provideCertificatePinner(baseUrl: HttpUrl): CertificatePinner {
    return CertificatePinner.Builder()
        .add(
            baseUrl.host,
            "sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=",
            "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=",
            "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY="
        )
        .build()
}

/**
 * This is a separate file from appdatabase.db, so a destructive rebuild of one database leaves the
 * other intact.
 */
fun provideVersionDatabase(context: Context): VersionDatabase =
    Room.databaseBuilder(context, VersionDatabase::class.java, "versiondb.db")
        .fallbackToDestructiveMigration()
        .build()

/**
 * The builder has no base URL yet; each caller must set one before build() succeeds, as
 * SplashApiProvider does.
 */
fun provideRetrofitBuilder(moshi: Moshi): Retrofit.Builder {
    return Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
}

/**
 * Application interceptors run in the order they are added, so the connectivity check runs before
 * the User-Agent header is set; the builder is returned so callers can add more.
 */
fun provideBaseOkHttpClientBuilder(networkMonitor: Checkable) =
    OkHttpClient.Builder()
        .addInterceptor(NetworkConnectivityInterceptor(networkMonitor))
        .addInterceptor(UserAgentInterceptor(UserAgentFactory.createUserAgent()))

/**
 * Factories added here are tried before Moshi's built-in adapters, so NumberAdapter and the token
 * adapter win for the types they handle.
 */
fun provideMoshi(): Moshi =
    Moshi.Builder()
        .add(NumberAdapter.factory)
        .add(OAuthAccessTokenJsonAdapter.factory)
        .build()

/**
 * Both token storages use the default preferences file and differ only by key, so the two tokens
 * sit side by side without overwriting each other.
 */
fun provideBookerTokenStorage(
    context: Context,
    moshi: Moshi
): SharedPreferencesTokenStorage = SharedPreferencesTokenStorage(
    PreferenceManager.getDefaultSharedPreferences(context),
    CacheAccessTokenConverter(moshi),
    "booker_oauth_token"
)

fun providePasswordTokenStorage(
    context: Context,
    moshi: Moshi
): SharedPreferencesTokenStorage = SharedPreferencesTokenStorage(
    PreferenceManager.getDefaultSharedPreferences(context),
    CacheAccessTokenConverter(moshi),
    "booker_password_oauth_token"
)

fun provideApiOkHttpClient(
    baseOkHttpClient: OkHttpClient.Builder,
    bookerTokenParam: TokenParam,
    baseUrl: HttpUrl,
    moshi: Moshi,
    subscriptionKey: String
): OkHttpClient.Builder {
    // The same holder instance goes to both TokenLifecycleInterceptor and the accessor, so the two
    // share token state for this client.
    val accessTokenHolder = AccessTokenHolder()
    val omTokenAccessor = OMOAuthTokenAccessor(bookerTokenParam, accessTokenHolder)

    // The subscription key, authorization and auth header interceptors run in this order on each
    // call; the Location handler is a network interceptor, so it runs once per network request,
    // including redirect follow-ups, not once per call.
    val builder = TokenLifecycleInterceptor.build(baseOkHttpClient, accessTokenHolder)
        .addInterceptor(SubscriptionKeyInterceptor(subscriptionKey))
        .addInterceptor(AuthorizationInterceptor(omTokenAccessor))
        .addInterceptor(AuthHeaderInterceptor(moshi, omTokenAccessor.tokenParam))
        .addNetworkInterceptor(LocationHeaderInterceptor(omTokenAccessor))

    // Below API 24 the API host's certificates are pinned in code
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
        // From API 24 on, no pinner is set here, so only the default platform trust checks apply.
        builder.certificatePinner(provideCertificatePinner(baseUrl))
    }
    return builder
}

fun providePasswordTokenParam(
    baseUrl: HttpUrl,
    passwordAuthorizationRepository: TokenManager,
    logout: LogoutUser,
    tokenStorage: TokenStorage
): TokenParam {
    // A token refresh may run for up to one minute before it times out; the anonymous param below
    // uses the same limit.
    return TokenParam(
        tokenStorage,
        PasswordRefreshTokenStrategy(baseUrl, passwordAuthorizationRepository),
        onPasswordTokenDropped = {
            Timber.w("User token dropped!")
            // Blocks the calling thread until the logout has finished
            runBlocking {
                // runBlocking lets this plain callback call logout from inside a coroutine.
                logout()
            }
        },
        tokenRefreshTimeout = 1L,
        tokenRefreshTimeoutUnit = TimeUnit.MINUTES
    )
}

fun provideAnonymousTokenParam(
    baseUrl: HttpUrl,
    getAnonymousToken: ValidTokenProvider,
    tokenStorage: TokenStorage
): TokenParam {
    // Unlike the password param, dropping this token triggers nothing; new tokens come from
    // BasicAuthTokenSource with the anonymous token provider.
    return TokenParam(
        tokenStorage,
        BasicAuthTokenSource(baseUrl, getAnonymousToken),
        onPasswordTokenDropped = DoNothingAction,
        tokenRefreshTimeout = 1L,
        tokenRefreshTimeoutUnit = TimeUnit.MINUTES
    )
}

fun provideTokenAuthService(
    configurationRepository: ConfigurationRepository,
    authService: AuthService,
    tokenStorage: TokenStorage
): TokenAuthService {
    // The client id and secret are read once here. Later changes in ConfigurationRepository are
    // not seen by this service.
    return TokenAuthService(
        configurationRepository.getOAuthClientId(),
        configurationRepository.getClientSecret(),
        authService,
        tokenStorage
    )
}

/**
 * These are three separate private preference files, so clearing one leaves the location mode,
 * selection and change data in the others untouched.
 */
fun provideLocationModePreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("com.galrelor.branded.vitabeautybar.location_mode", Context.MODE_PRIVATE)

fun provideLocationSelectionPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("com.galrelor.branded.vitabeautybar.location_selection", Context.MODE_PRIVATE)

fun provideLocationChangePreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("com.galrelor.branded.vitabeautybar.location_change", Context.MODE_PRIVATE)

/**
 * Each call returns a new stateless object; clear wipes all data held through the WebView storage
 * APIs, which does not include cookies, since CookieManager keeps those.
 */
fun provideWebViewStorage(): WebViewStorage =
    object : WebViewStorage {
        override fun clear() {
            WebStorage.getInstance().deleteAllData()
        }
    }
