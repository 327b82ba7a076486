/*
 * Acts as the paging boundary callback for the location list. When the paged list finds no local
 * items, it asks the repository for the first page's count and, if the count is positive, fetches
 * menu item types and all locations together. Progress is reported through loadingState and
 * failures through errorState, and loading ends as COMPLETE on both success and error. Only
 * onZeroItemsLoaded is overridden, so reaching either end of a non-empty list starts nothing here.
 */
package com.galrelor.brandedapp.feature.location

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.params.DefaultPagedLocationParams
import com.galrelor.brandedapp.feature.location.params.withPage
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.splash.repository2.MenuItemTypeRepository
import com.galrelor.brandedapp.paging.LoadState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class LocationPageDataSource(
    private val params: DefaultPagedLocationParams,
    private val config: PagedList.Config,
    private val locationRepository: LocationRepository,
    private val menuItemTypesRepository: MenuItemTypeRepository
) : PagedList.BoundaryCallback<LocationEntity>() {
    val loadingState = MutableLiveData<LoadState>()
    val errorState = MutableLiveData<Throwable>()
    private val disposables = CompositeDisposable()
    override fun onZeroItemsLoaded() {
        super.onZeroItemsLoaded()
        // Drops any first-page request still running, so repeated empty loads don't stack
        // subscriptions.
        disposables.clear()
        // setValue needs the main thread; the later updates use postValue because the chain may
        // finish on another thread.
        loadingState.value = LoadState.LOADING
        // Page 0 sized by the config's initial load hint; with the view model's page size of 25
        // and no explicit hint, Paging's default of three pages gives 75.
        val firstPageParams: DefaultPagedLocationParams = params.withPage(0, config.initialLoadSizeHint)
        // Built but not subscribed here; it only runs if PageContinueFunction returns it for a
        // positive count. Both sources use Setting.Disabled, and zip pairs their emissions in
        // order.
        val requestNext = Observable
            .zip(
                menuItemTypesRepository.getAggregateMenuItemTypes(Setting.Disabled),
                locationRepository.getAllLocations(Setting.Disabled),
                MenuTypesLocationsZipper
            )
        // Menu item types and locations are only fetched when the first page has results.
        disposables.add(locationRepository.getLocationCount(firstPageParams)
            .flatMapCompletable(PageContinueFunction(requestNext))
            .subscribe({ loadingState.postValue(LoadState.COMPLETE) },
                Consumer { throwable ->
                    loadingState.postValue(LoadState.COMPLETE)
                    errorState.postValue(throwable)
                }))
    }

}
