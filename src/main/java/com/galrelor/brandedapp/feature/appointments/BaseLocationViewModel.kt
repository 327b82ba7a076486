/*
 * Base for appointment view models, resolving an appointment location's map coordinates and
 * loading booking settings. A subclass implements loadAppointment and passes the loaded entity to
 * handleAppointmentEntity. That method publishes a stored geolocation directly or falls back to
 * geocoding the formatted address. Both paths end in locationCoordinatesResults, which
 * getCoordinatesResults exposes read-only. The location mode is read once, at construction.
 */
package com.galrelor.brandedapp.feature.appointments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.viewmodels.BaseViewModel
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultTransformer
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.feature.appointments.domain.AppointmentEntity
import com.galrelor.brandedapp.feature.location.distance.AddressEntity
import com.galrelor.brandedapp.feature.location.distance.GeolocationEntity
import com.galrelor.brandedapp.feature.location.domain.format.AddressFormatter
import com.galrelor.brandedapp.feature.location.list.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.selection.LocationSearch
import com.galrelor.brandedapp.feature.splash.entity.LocationBookingSettingsEntity
import timber.log.Timber

abstract class BaseLocationViewModel(
    private val getLocationBookingSettingsUseCase: GetLocationBookingSettings,
    private val geoCoderRepository: LocationSearch,
    getLocationMode: LocationModeProvider,
) : BaseViewModel() {

    /**
     * execute runs once per view model, so a later change of location mode is not reflected here.
     */
    private val multiLocationEnabled =
        !getLocationMode.execute().isSingleLocation

    // Private MutableLiveData and its exposed immutable LiveData
    private val locationCoordinatesResults = MutableLiveData<Result<GeolocationEntity>>()
    private val locationCoordinates: LiveData<Result<GeolocationEntity>> = locationCoordinatesResults

    // Private MutableLiveData and its exposed immutable LiveData
    private val settingsResults = MutableLiveData<Result<LocationBookingSettingsEntity>>()
    val settingsData: LiveData<Result<LocationBookingSettingsEntity>> = settingsResults

    private fun handleLocationBookingSettings(settings: Result<LocationBookingSettingsEntity>) {
        settingsResults.postValue(settings)
    }

    fun isMultiLocation(): Boolean =
        multiLocationEnabled

    // Protected function to update coordinates LiveData
    protected fun handleCoordinates(addressCoordinates: Result<GeolocationEntity>) {
        // postValue lets this run from the Rx callback. If several values are posted before the
        // main thread runs, only the last is delivered.
        locationCoordinatesResults.postValue(addressCoordinates)
    }

    /**
     * The address is turned into a search string by AddressFormatter.toParam. The geocoder's
     * outcome, success or error, is published through handleCoordinates.
     */
    protected fun loadCoordinates(address: AddressEntity) {
        Timber.d("Loading coordinates from GeoCoder")
        disposables.add(
            geoCoderRepository
                .search(AddressFormatter.toParam(address))
                .compose(ResultTransformer())
                .subscribe { addressCoordinates -> handleCoordinates(addressCoordinates) }
        )
    }

    /**
     * Example: a location whose geolocation is set yields an immediate success with no geocoder
     * call. If geolocation is null, the address is geocoded instead.
     */
    protected fun handleAppointmentEntity(appointmentEntity: AppointmentEntity) {
        val coordinates = appointmentEntity.location.geolocation
        if (coordinates != null) {
            handleCoordinates(Result.success(coordinates))
        } else {
            loadCoordinates(appointmentEntity.location.address)
        }
    }
    /**
     * Both success and error results are posted to settingsData.
     */
    fun loadLocationBookingSettings() {
        disposables.add(
            getLocationBookingSettingsUseCase
                .execute()
                .compose(ResultTransformer())
                .subscribe { result -> handleLocationBookingSettings(result) }
        )
    }
    abstract fun loadAppointment(id: Long)

    fun getCoordinatesResults() = locationCoordinates
}
