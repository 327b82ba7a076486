/*
 * Registers the location feature's dependencies with Koin: database-backed caches, the remote API,
 * the repository, device location and geocoding sources as singletons, plus further factory and
 * ViewModel bindings. Each binding is a private object implementing Function2<Scope,
 * DefinitionParameters, T>, which matches the Koin definition lambda type, so it can be passed as
 * the definition argument. Koin resolves the scope.get calls only when an instance is first
 * requested, so the order in which bindings are registered does not matter, but every type
 * requested must be bound somewhere in the container.
 */
package com.galrelor.brandedapp.core.di

import android.location.Geocoder
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.location.LocationDetailsViewModel
import com.galrelor.brandedapp.feature.location.LocationHoursViewModel
import com.galrelor.brandedapp.feature.location.LocationSearchViewModel
import com.galrelor.brandedapp.feature.location.LocationSelectionViewModel
import com.galrelor.brandedapp.feature.location.LocationViewedStore
import com.galrelor.brandedapp.feature.location.data.remote.api.LocationApi
import com.galrelor.brandedapp.feature.location.list.GetFirstLocation
import com.galrelor.brandedapp.feature.location.list.GetLocationById
import com.galrelor.brandedapp.feature.location.list.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.list.GetLocationDetails
import com.galrelor.brandedapp.feature.location.list.GetLocationSettingsList
import com.galrelor.brandedapp.feature.location.list.GetLocations
import com.galrelor.brandedapp.feature.location.list.LocationsWithDistanceUseCase
import com.galrelor.brandedapp.feature.location.list.SelectCurrentLocation
import com.galrelor.brandedapp.feature.location.selection.LocationFeed
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.location.selection.LocationSearch
import com.galrelor.brandedapp.feature.location.selection.LocationSelection
import com.galrelor.brandedapp.feature.location.repository.AndroidGeocoder
import com.galrelor.brandedapp.feature.location.repository.CachedLocationRepository
import com.galrelor.brandedapp.feature.location.repository.FusedLocationDataSource
import com.galrelor.brandedapp.feature.location.cache.dao.LocationAccessCache
import com.galrelor.brandedapp.feature.location.cache.dao.LocationCache
import com.galrelor.brandedapp.feature.splash.data.BookingSettingsCache
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Groups the registrations so a single call to defineModules adds them all to the module the
 * caller supplies.
 */
object LocationModule {
    @Suppress("LongMethod")
    fun defineModules(module: Module) {
        // Single definitions are created once per Koin container and shared by every consumer that
        // requests them.
        module.single(definition = SplashDaoDefinition)
        module.single(definition = CacheDaoDefinition)
        module.single(definition = LocationCacheDaoDefinition)
        module.single(definition = RemoteServiceDefinition)
        module.single(definition = LocationStoreDefinition)
        module.single(definition = LocationRepositoryDefinition)
        module.single(definition = GeocoderDefinition)
        module.single(definition = FusedLocationClientDefinition)
        module.single(definition = LocationSourceDefinition)

        // Factory definitions produce a new instance on every request, so these hold no state
        // between injections.
        module.factory(definition = LocationStateDefinition)
        module.factory(definition = LocationManagerDefinition)
        module.factory(definition = LocationControllerDefinition)
        module.factory(definition = LocationPresenterDefinition)
        module.factory(definition = LocationRouterDefinition)
        module.factory(definition = LocationInteractorDefinition)
        module.factory(definition = LocationUseCaseDefinition)

        // ViewModel definitions are scoped to the owner's ViewModelStore, so one instance survives
        // configuration changes for each owner.
        module.viewModel(definition = LocationScreenDefinition)
        module.viewModel(definition = LocationFlowDefinition)
        module.viewModel(definition = LocationSessionDefinition)
        module.viewModel(definition = LocationSettingsDefinition)
        module.viewModel(definition = LocationServiceDefinition)
    }
}

/**
 * Exposes a DAO from the shared AppDatabase rather than building a database, so the cache uses
 * whatever database the container provides.
 */
private object CacheDaoDefinition : Function2<Scope, DefinitionParameters, LocationCache> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationCache =
        scope.get<AppDatabase>().locationSettingsDao
}

private object LocationCacheDaoDefinition : Function2<Scope, DefinitionParameters, LocationAccessCache> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationAccessCache =
        scope.get<AppDatabase>().locationDao
}

/**
 * Produces the Retrofit service for the location API; as a single, the client and proxy are built
 * once.
 */
private object RemoteServiceDefinition : Function2<Scope, DefinitionParameters, LocationApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationApi {
        val retrofitBuilder = scope.get<Retrofit.Builder>()
        // The builder and base URL are looked up by qualifier keys, so other OkHttpClient.Builder
        // or HttpUrl bindings in the container are not picked up here.
        val clientBuilder = scope.get<OkHttpClient.Builder>(apiOkHttpClientKey)
        return retrofitBuilder
            .baseUrl(scope.get<HttpUrl>(apiBaseUrlKey))
            .client(clientBuilder.build())
            .build()
            .create(LocationApi::class.java)
    }
}

private object LocationStoreDefinition : Function2<Scope, DefinitionParameters, GetFirstLocation> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFirstLocation =
        GetFirstLocation(scope.get())
}

/**
 * All six collaborators are resolved by type at creation time; if any one is unbound, Koin throws
 * when the repository is first requested.
 */
private object LocationRepositoryDefinition :
    Function2<Scope, DefinitionParameters, LocationRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationRepository =
        CachedLocationRepository(
            configurationRepository = scope.get(),
            getLocationMode = scope.get(),
            remoteLocationService = scope.get(),
            cachedLocationService = scope.get(),
            cachedLocationAccessService = scope.get(),
            cachedLocationBookingSettingsService = scope.get()
        )
}

/**
 * Wraps the FusedLocationProviderClient bound below, so consumers depend on LocationFeed instead
 * of the Play Services type.
 */
private object LocationSourceDefinition : Function2<Scope, DefinitionParameters, LocationFeed> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationFeed =
        FusedLocationDataSource(scope.get())
}

/**
 * androidContext() throws unless the Koin application was started with an Android context, so this
 * must be resolved after startup.
 */
private object FusedLocationClientDefinition :
    Function2<Scope, DefinitionParameters, FusedLocationProviderClient> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(scope.androidContext())
}

/**
 * A fresh platform Geocoder is built from the Koin Android context and wrapped as the
 * LocationSearch implementation.
 */
private object GeocoderDefinition : Function2<Scope, DefinitionParameters, LocationSearch> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationSearch =
        AndroidGeocoder(Geocoder(scope.androidContext()))
}





/**
 * Builds LocationHoursViewModel from the settings-list use case and the current location
 * selection; the definition parameters are not used, so callers cannot pass values in.
 */
private object LocationServiceDefinition :
    Function2<Scope, DefinitionParameters, LocationHoursViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LocationHoursViewModel {
        return LocationHoursViewModel(
            getLocationHours = scope.get<GetLocationSettingsList>(),
            locationSelectionProvider = scope.get<LocationSelection>()
        )
    }
}
