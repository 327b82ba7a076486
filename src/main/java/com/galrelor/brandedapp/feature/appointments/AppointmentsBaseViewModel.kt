/*
 * Holds the shared state behind appointment list screens. It builds a LivePagedList from a cached
 * data source factory over the paged appointments query, with AppointmentDataSource as the
 * boundary callback that fetches more and writes loading, list and error state into LiveData owned
 * here. The GetAppointmentsParam given at construction is used for paging, counts, clearing and
 * refreshing alike. refreshAppointments reloads locations, appointments and booking settings in
 * sequence, and clearAppointments invalidates the current data source so the paged list reloads.
 */
package com.galrelor.brandedapp.feature.appointments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultTransformer
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.feature.appointments.domain.Appointment2
import com.galrelor.brandedapp.feature.appointments.domain.interactor.AppointmentCounts
import com.galrelor.brandedapp.feature.appointments.domain.interactor.AppointmentPagingFactory
import com.galrelor.brandedapp.feature.appointments.domain.interactor.CancelAppointmentCompletable
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetAppointmentsForUi
import com.galrelor.brandedapp.feature.appointments.params.appointments.GetAppointmentsParam
import com.galrelor.brandedapp.feature.location.list.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.login.auth.interactor.LoginStatusInteractor
import com.galrelor.brandedapp.feature.splash.entity.LocationBookingSettingsEntity
import com.galrelor.brandedapp.feature.web.url.WebUrls
import com.galrelor.brandedapp.paging.CachedDataSourceFactory
import com.galrelor.brandedapp.presentation.base.paging.LoadState
import com.galrelor.brandedapp.presentation.base.state.BaseScreenState
import com.galrelor.brandedapp.viewmodels.BaseViewModel

abstract class AppointmentsBaseViewModel(
    getPagedAppointments: AppointmentPagingFactory,
    getAppointmentsCount: AppointmentCounts,
    private val getAppointments: GetAppointmentsForUi,
    private val clearAppointments: CancelAppointmentCompletable,
    private val getLocationBookingSettings: GetLocationBookingSettings,
    private val locationRepository: LocationRepository,
    getLocationMode: LocationModeProvider,
    cf2Repository: WebUrls,
    private val getAppointmentsParam: GetAppointmentsParam,
    private val getLoginStatus: LoginStatusInteractor
) : BaseViewModel() {

    /**
     * The private mutable LiveData objects are handed to the boundary callback as writers; screens
     * only see the read-only views declared beside them.
     */
    private val networkError = MutableLiveData<Throwable>()
    val networkErrorData: LiveData<Throwable> = networkError

    private val loadingState = MutableLiveData<LoadState>()
    val loadingStateData: LiveData<LoadState> = loadingState

    private val listState = MutableLiveData<BaseScreenState>()
    val listStateData: LiveData<BaseScreenState> = listState

    /**
     * This is built once from the construction-time param. clearAppointments reads currentSource
     * from it to invalidate the active source.
     */
    private val dataSourceFactory = CachedDataSourceFactory(
        getPagedAppointments.execute(getAppointmentsParam),
        CachedDataSourceFactory.withDisposables(disposables)
    )

    /**
     * Setting the prefetch distance equal to the page size means a new page is requested once
     * scrolling comes within 20 items of the loaded end.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setPageSize(20)
        .setPrefetchDistance(20)
        .setEnablePlaceholders(false)
        .build()

    private val boundaryCallback: AppointmentDataSource = AppointmentDataSource(
        getAppointmentsParam,
        pagedListConfig,
        getAppointments,
        getAppointmentsCount,
        networkError,
        loadingState,
        listState,
        disposables
    )

    /**
     * Properties initialize in declaration order, so this must stay below dataSourceFactory,
     * pagedListConfig and boundaryCallback, which createPagedList reads.
     */
    private var appointmentsPagedList: LiveData<PagedList<Appointment2>> = createPagedList()
    /**
     * This is a getter because refreshAppointments swaps in a new LiveData. Observers attached to
     * the previous one keep receiving only the old list.
     */
    val pagedList: LiveData<PagedList<Appointment2>> get() = appointmentsPagedList

    private val bookingSettingsState = MutableLiveData<Result<LocationBookingSettingsEntity>>()
    val bookingSettingsData: LiveData<Result<LocationBookingSettingsEntity>> = bookingSettingsState

    /**
     * This is read once when the view model is created and is never updated.
     */
    private val singleLocation: Boolean =
        getLocationMode.execute().isSingleLocation

    private val cf2Url: String = cf2Repository.platformName()

    private fun createPagedList() =
        LivePagedListBuilder(dataSourceFactory, pagedListConfig)
            .setBoundaryCallback(boundaryCallback)
            .build()

    private fun handleBookingSettings(result: Result<LocationBookingSettingsEntity>) {
        if (result is Result.Error) {
            // Only errors reset loading here; on success the loading state stays as the boundary
            // callback last set it.
            loadingState.value = LoadState.COMPLETE
        }
        bookingSettingsState.value = result
    }

    fun clearAppointments() {
        // The source is captured before the call, so the one active at request time is invalidated
        // and the paged list loads a fresh source from the factory. A null source or a failed call
        // leaves the list unchanged.
        val source = dataSourceFactory.currentSource
        disposables.add(this.clearAppointments.execute(getAppointmentsParam)
            .subscribe(
                { source?.invalidate() }, {}
            ))
    }

    fun refreshAppointments() {
        // The new LiveData reuses the same factory, config and boundary callback instance.
        appointmentsPagedList = createPagedList()

        loadingState.value = LoadState.LOADING
        val getLocations = locationRepository.getAllLocations()
        // Errors fetching appointments are turned into completion so booking settings still load.
        val getAppointments = this.getAppointments.execute(getAppointmentsParam).ignoreElements().onErrorComplete()
        val getSettingsResult = getLocationBookingSettings.execute()

        // The steps run in order: all locations, then appointments, then booking settings.
        // ResultTransformer wraps the settings into a Result, and handleBookingSettings stores it.
        val observable = getLocations
            .flatMapCompletable { getAppointments }
            .andThen(getSettingsResult)
            .compose(ResultTransformer())
        disposables.add(observable.subscribe { handleBookingSettings(it) })
    }

    fun isSingleLocation() = singleLocation

    /**
     * This is evaluated on each access, so it reflects login status at call time, and subclasses
     * may override it.
     */
    open val isLoggedIn: Boolean
        get() = getLoginStatus.isAuthorized()
}
