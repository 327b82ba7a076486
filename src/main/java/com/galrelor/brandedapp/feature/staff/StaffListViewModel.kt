/*
 * Exposes a paged list of staff for the currently selected location as LiveData. It also forwards
 * the location-selection and location-mode members to the injected providers. The same
 * FindStaffParam and page config go to both paging sources: the repository's data-source factory
 * serves the pages, and PagedDataSource acts as the list's boundary callback, loading more through
 * StaffPager and publishing progress to pagingStateSubject. The init block merges that state
 * stream with the list into employees. refresh() runs the repository prefetch and, once it
 * completes, invalidates the data source that was current when refresh was called, which makes the
 * list reload.
 */
package com.galrelor.brandedapp.feature.staff

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import com.galrelor.brandedapp.core.location.mode.storage.LocationModeReader
import com.galrelor.brandedapp.core.location.mode.usecase.LocationModeProvider
import com.galrelor.brandedapp.feature.location.selection.LocationSelection
import com.galrelor.brandedapp.feature.staff.entity.StaffEntity
import com.galrelor.brandedapp.feature.staff.entity.StaffSortField
import com.galrelor.brandedapp.feature.staff.data.params.FindStaffParam
import com.galrelor.brandedapp.feature.staff.pager.StaffPager
import com.galrelor.brandedapp.feature.staff.repository2.StaffRepository
import com.galrelor.brandedapp.paging.CachedDataSourceFactory
import com.galrelor.brandedapp.paging.PagedDataSource
import com.galrelor.brandedapp.paging.PagedLiveDataBuilder
import com.galrelor.brandedapp.paging.PagingState
import com.galrelor.brandedapp.paging.StateWithData
import com.galrelor.brandedapp.viewmodels.BaseViewModel
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class StaffListViewModel(
    private val staffRepository: StaffRepository,
    staffPagingSource: StaffPager,
    private val getLocationMode: LocationModeProvider,
    private val locationSelectionProvider: LocationSelection
) : BaseViewModel(), LocationSelection by locationSelectionProvider, LocationModeReader by getLocationMode {

    /**
     * Reads locationId through the LocationSelection delegate, which is already set from the
     * constructor when this initializer runs. The value is fixed at creation, so a later location
     * change does not alter this request.
     */
    private val staffRequest: FindStaffParam = FindStaffParam(
        page = 0,
        sortBy = listOf(StaffSortField.FIRST_NAME to true),
        locationId = locationId
    )
    /**
     * Loads 25 items per page without placeholders, so the list only ever holds items that have
     * actually been loaded.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setPageSize(25)
        .setEnablePlaceholders(false)
        .build()

    /**
     * A BehaviorSubject keeps the latest paging state, so a stream subscribed later still starts
     * from the current state.
     */
    private val pagingStateSubject: BehaviorSubject<PagingState> = BehaviorSubject.create()
    private val staffPagingDataSource: PagedDataSource<FindStaffParam, StaffEntity> =
        PagedDataSource(
            staffRequest, pagedListConfig,
            staffPagingSource, pagingStateSubject, disposables
        )
    private val staffDataSourceFactory: CachedDataSourceFactory<Int, StaffEntity> =
        CachedDataSourceFactory(
            staffRepository.staffPagingFactory(staffRequest)
        )

    private val pagedStaff: LiveData<StateWithData<StaffEntity>>

    /**
     * Must stay below the field initializers above, since Kotlin runs them in declaration order
     * and this block reads all of them.
     */
    init {
        pagedStaff = PagedLiveDataBuilder<Int, StaffEntity>(staffDataSourceFactory, pagedListConfig)
            .run {
                // The boundary callback fires when the list's front or end item is loaded, or when
                // nothing is loaded at all, which is when PagedDataSource fetches more.
                pagedList.setBoundaryCallback(staffPagingDataSource)
                pagingDataStream(pagingStateSubject)
            }
    }

    val employees: LiveData<StateWithData<StaffEntity>>
        get() = pagedStaff

    /**
     * Drops prefetch errors, so a failed refresh leaves the current list and its source untouched.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {}
    }

    /**
     * Runs on successful completion of the prefetch; a null or already invalid source is left
     * alone.
     */
    private class PagingDisposeAction(private val dataSource: DataSource<*, *>?) : Action {
        override fun run() {
            if (dataSource != null && !dataSource.isInvalid) {
                dataSource.invalidate()
            }
        }
    }

    fun refresh() {
        // Captured before the prefetch starts, so a source the factory replaces in the meantime is
        // not the one invalidated.
        val dataSource = staffDataSourceFactory.currentSource
        disposables.add(
            staffRepository.prefetchStaff()
                .subscribe(PagingDisposeAction(dataSource), IgnoreErrorConsumer)
        )
    }
}
