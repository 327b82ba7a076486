/*
 * Builds the paged location list for the selection screen and relays loading and error state from
 * its boundary callback. A single params object, holding page 0 and the two filters, is shared by
 * the data source factory and by LocationPageDataSource, so both work with the same query.
 * Selection storage calls are delegated to locationSelectionStorage.
 */
package com.galrelor.brandedapp.feature.location

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import com.galrelor.brandedapp.feature.location.params.DefaultPagedLocationParams
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.feature.location.selection.LocationRepository
import com.galrelor.brandedapp.feature.splash.repository2.MenuItemTypeRepository
import com.galrelor.brandedapp.paging.CachedDataSourceFactory
import com.galrelor.brandedapp.paging.LoadState
import com.galrelor.brandedapp.viewmodels.BaseViewModel

class LocationSelectionViewModel(
    private val locationSelectionStorage: EditableLocationSelection, private val locationRepository: LocationRepository,
    menuItemTypesRepository: MenuItemTypeRepository, includeInactive: Boolean?, onlyViewed: Boolean?
) : EditableLocationSelection by locationSelectionStorage, BaseViewModel() {
    val pagedList: LiveData<PagedList<LocationEntity>>
    val error: LiveData<Throwable>
    val loadingState: LiveData<LoadState>
    /**
     * Pages of 25 with placeholders off; the initial load hint is left at its default.
     */
    private val pagedListConfig: PagedList.Config = PagedList.Config.Builder().setPageSize(25).setEnablePlaceholders(false).build()
    /**
     * includeInactive feeds socialMediaFilter and onlyViewed feeds staffFilter, and either may be
     * null.
     */
    private val dataSourceParams: DefaultPagedLocationParams = DefaultPagedLocationParams(
        0, socialMediaFilter = includeInactive, staffFilter = onlyViewed
    )
    private val dataSource: LocationPageDataSource = LocationPageDataSource(
        dataSourceParams, pagedListConfig, locationRepository, menuItemTypesRepository
    )
    private val dataSourceFactory: CachedDataSourceFactory<Int, LocationEntity> =
        CachedDataSourceFactory(locationRepository.getLocationsPaged(dataSourceParams))

    fun deleteLocation(id: Long) {
        // Errors from unfavoriting are ignored, and the subscription is not added to disposables.
        // On success the current source is invalidated so the list re-queries; if no list has been
        // delivered yet, nothing happens.
        locationRepository.unfavoriteLocation(id).subscribe({ pagedList.value?.dataSource?.invalidate() }, { })
    }

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this block must stay below
     * dataSource and dataSourceFactory or it would read them before they are set.
     */
    init {
        pagedList = LivePagedListBuilder(dataSourceFactory, pagedListConfig)
            .setBoundaryCallback(dataSource)
            .build()
        // Exposes the data source's mutable state as read-only LiveData.
        error = dataSource.errorState
        loadingState = dataSource.loadingState
    }
}
