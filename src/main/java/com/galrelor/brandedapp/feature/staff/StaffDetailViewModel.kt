/*
 * Backs the staff detail screen by loading one staff member, a category count and a paged list of
 * that staff member's pricing options, and exposes each as LiveData. The pricing request is built
 * once at construction. It is shared by PagedDataSource, which acts as the boundary callback and
 * tracks paging state, and by the repository's paging factory. That factory is wrapped in
 * CachedDataSourceFactory so that refresh can invalidate the current source. One-off loads pass
 * through ResultTransformer, and their subscriptions join the view model's disposables. Callers
 * use the maybeLoad methods to avoid repeating loads, and refresh to reload the list.
 */
package com.galrelor.brandedapp.feature.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultTransformer
import com.galrelor.brandedapp.feature.location.selection.LocationSelection
import com.galrelor.brandedapp.feature.staff.entity.SortOrder
import com.galrelor.brandedapp.feature.staff.entity.StaffEntity
import com.galrelor.brandedapp.feature.staff.entity.StaffPricingOptionEntity
import com.galrelor.brandedapp.feature.staff.pager.PricingOptionPager
import com.galrelor.brandedapp.feature.staff.data.params.FindStaffPricingOptionParam
import com.galrelor.brandedapp.feature.staff.repository2.StaffRepository
import com.galrelor.brandedapp.feature.web.url.WebUrls
import com.galrelor.brandedapp.paging.CachedDataSourceFactory
import com.galrelor.brandedapp.paging.PagedDataSource
import com.galrelor.brandedapp.paging.PagedLiveDataBuilder
import com.galrelor.brandedapp.paging.StateWithData
import com.galrelor.brandedapp.viewmodels.BaseViewModel

class StaffDetailViewModel(
    private val staffId: Long,
    private val staffRepository: StaffRepository,
    private val cf2Repository: WebUrls,
    staffPricingOptionPagingSource: PricingOptionPager,
    locationSelectionProvider: LocationSelection
) : BaseViewModel(), LocationSelection by locationSelectionProvider {

    /**
     * Pages hold 25 items with placeholders off, and the same config goes to PagedDataSource and
     * to the LiveData builder so that both page alike.
     */
    private val pagedListConfig = PagedList.Config.Builder().setPageSize(25).setEnablePlaceholders(false).build()
    /**
     * locationId is read once here, so later location changes do not reach this request. The list
     * keeps its order, so category position sorts before position.
     */
    private val pricingOptionRequest = FindStaffPricingOptionParam(
            page = 0,
            locationId = locationSelectionProvider.locationId,
            staffId = staffId,
            sortBy = listOf(
                    SortOrder.CATEGORY_POSITION to true,
                    SortOrder.POSITION to true
            )
    )

    /**
     * Adds its subscriptions to this view model's disposables, and also serves below as the
     * boundary callback and the source of paging state.
     */
    private val pagedList = PagedDataSource(
            pricingOptionRequest,
            pagedListConfig,
            staffPricingOptionPagingSource,
            disposables = disposables
    )

    /**
     * Only read-only LiveData views are public, so values change only through the handle methods.
     */
    private val categoryCountData = MutableLiveData<Result<Int>>()
    val categoryCount: LiveData<Result<Int>> = categoryCountData
    private val staffData = MutableLiveData<Result<StaffEntity>>()
    val staff: LiveData<Result<StaffEntity>> = staffData

    /**
     * Uses the same request as pagedList, so the cached pages and the boundary fetches cover the
     * same staff member and location.
     */
    private val dataSourceFactory = CachedDataSourceFactory(staffRepository.pricingPagingFactory(pricingOptionRequest))

    val staffPagedList: LiveData<StateWithData<StaffPricingOptionEntity>> =
            PagedLiveDataBuilder(dataSourceFactory, pagedListConfig).let {
                // Registers pagedList as the boundary callback that fills the cache page by page.
                it.pagedList.setBoundaryCallback(pagedList)
                // Joins the paged list with pagedList's paging state into one stream of
                // StateWithData.
                it.pagingDataStream(pagedList.pagingState)
            }

    /**
     * Loads only when no count has arrived yet or the last attempt failed, so a successful count
     * is kept across calls.
     */
    fun maybeLoadCategoryCount() {
        if (categoryCount.value == null || categoryCount.value is Result.Error)
            loadCategoryCount()
    }

    private fun loadCategoryCount() {
        // Reads locationId from the delegated LocationSelection at call time, unlike
        // pricingOptionRequest, which captured it at construction.
        disposables.add(staffRepository.countCategoryOptions(locationId = locationId)
                .compose(ResultTransformer())
                .subscribe(this::handleCategoryCount))
    }

    private fun loadStaff(id: Long) {
        // The result reaches handleStaffResponse, which replaces whatever value the staff LiveData
        // held.
        disposables.add(staffRepository.findStaffById(source = Setting.Unset, staffId = id)
                .compose(ResultTransformer())
                .subscribe(this::handleStaffResponse))
    }
    private fun handleCategoryCount(result: Result<Int>) {
        categoryCountData.value = result
    }

    private fun handleStaffResponse(result: Result<StaffEntity>) {
        staffData.value = result
    }

    /**
     * Skips the load once any result is held, an error included, whereas maybeLoadCategoryCount
     * loads again after an error.
     */
    fun maybeLoadStaff() {
        if (staff.value == null) {
            loadStaff(staffId)
        }
    }

    /**
     * Passes the price and this view model's staffId to rangePath and returns the string it gives.
     */
    fun formatPrice(price: Long): String {
        return cf2Repository.rangePath(price, staffId)
    }

    /**
     * Prefetches the pricing options and, once that completes, invalidates the
     * [dataSourceFactory]'s current data source so the paged list reloads.
     */
    fun refresh() {
        // The source is captured before the prefetch starts, so only the source that is current at
        // this call gets invalidated, not one created meanwhile.
        val dataSource = dataSourceFactory.currentSource

        // The empty error handler ignores prefetch failures and leaves the list as it is.
        disposables.add(
                staffRepository.prefetchPricingOptions().subscribe(
                        {
                            // Skips a null source, meaning none has been created yet, and skips
                            // one that is already invalid.
                            if (dataSource != null && !dataSource.isInvalid) {
                                dataSource.invalidate()
                            }
                        },
                        { }))
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the subscriptions held by pagedList once the base class has done its own cleanup.
        pagedList.disposables.dispose()
    }
}
