/*
 * Serves staff members, their pricing options and treatment category counts from either a remote
 * API or a local cache, with the path chosen per call from a Setting value. Network paths map
 * responses into domain entities and, unless told to skip, write them into the cache. Cache paths
 * read one page plus a total count, and they clear the whole table when the rows are stale,
 * emitting nothing for that read. The paging factories wrap the same cache queries for the paging
 * library and clear stale data in the background. Private mapper objects at the bottom adapt
 * between response, cache and domain types inside the Rx chains.
 */
package com.galrelor.brandedapp.feature.staff.repository

import androidx.paging.DataSource
import com.galrelor.brandedapp.core.data.remote.PagedResponse
import com.galrelor.brandedapp.core.domain.PageEntity
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.core.util.cache.areStale
import com.galrelor.brandedapp.core.util.cache.isStale
import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.galrelor.brandedapp.feature.book.data.remote.TreatmentApi
import com.galrelor.brandedapp.feature.book.data.remote.result.TreatmentCategoriesResponse
import com.galrelor.brandedapp.feature.book.data.remote.result.TreatmentsResponse
import com.galrelor.brandedapp.feature.book.dao.PricingOptionCategoryDao
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.feature.staff.data.remote.Employee
import com.galrelor.brandedapp.feature.staff.data.remote.EmployeeApi
import com.galrelor.brandedapp.feature.staff.data.remote.mapper.EmployeeMapper
import com.galrelor.brandedapp.feature.staff.data.remote.mapper.TreatmentMapper
import com.galrelor.brandedapp.feature.staff.data.remote.param.mapper.toRemote
import com.galrelor.brandedapp.feature.staff.entity.StaffEntity
import com.galrelor.brandedapp.feature.staff.entity.StaffPricingOptionEntity
import com.galrelor.brandedapp.feature.staff.entity.extractGroups
import com.galrelor.brandedapp.feature.staff.data.params.FindStaffPricingOptionParam
import com.galrelor.brandedapp.feature.staff.data.params.FindStaffParam
import com.galrelor.brandedapp.feature.staff.repository2.StaffRepository as StaffRepository2
import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaff
import com.galrelor.brandedapp.feature.staff.data.cache.JoinStaffPricingOption
import com.galrelor.brandedapp.feature.staff.cache.mapping.toDomain
import com.galrelor.brandedapp.feature.staff.cache.param.mapping.toCache
import com.galrelor.brandedapp.feature.staff.database.dao.StaffDataSource
import com.galrelor.brandedapp.feature.staff.database.dao.StaffPricingOptionDataSource
import com.galrelor.brandedapp.menu.domain.model.MenuGroupItemModel
import com.galrelor.brandedapp.menu.domain.query.MenuGroupQuery
import com.galrelor.brandedapp.sources.ItemSource

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

import java.util.concurrent.TimeUnit

/**
 * The constructor's sources are only used, never swapped. In most public methods a Setting.Flag
 * sends the call to the network, where Setting.Enabled means the results are not written to the
 * cache. Unset, and null where it is accepted, reads the cache first.
 */
class StaffRepository(
    private val remoteStaffService: EmployeeApi,
    private val remoteTreatmentService: TreatmentApi,
    private val cacheStaffService: StaffDataSource,
    private val cachePricingOptionService: StaffPricingOptionDataSource,
    private val cacheCategoryOptionService: PricingOptionCategoryDao,
    private val locationSelectionStorage: EditableLocationSelection,
    private val menuGroupsRepository: ItemSource
) : StaffRepository2 {

    companion object {

        /**
         * Both units are days, since expiryTimeUnit is the same value. Staff rows are checked
         * against a count of 3 and pricing options against 1, through areStale and isStale.
         */
        private val staleTimeUnit = TimeUnit.DAYS
        private val expiryTimeUnit = staleTimeUnit

    }

    /**
     * With a null source this reads the cache and falls back to the network in two cases: when the
     * cache page is empty, or when the cache stream fails. The fallback passes skipCache = false,
     * so the fetched page is written back to the cache.
     */
    override fun findStaff(source: Setting?, params: FindStaffParam): Observable<PageEntity<StaffEntity>> {
        return when (source) {
            is Setting.Flag -> findStaffNetwork(params, source == Setting.Enabled)
            is Setting.Unset -> findStaffCacheRx(params)
            // A stale page is cleared and dropped inside findStaffCacheRx, so it never reaches
            // this switchMap. Because this is switchMap, a new cache emission cancels a network
            // request started for an earlier one.
            null -> findStaffCacheRx(params).switchMap {
                if (it.results.isEmpty()) {
                    //attempt network if cache is empty
                    findStaffNetwork(params, false)
                } else { //return cached staff
                    Observable.just(it)
                }
            }.onErrorResumeNext(findStaffNetwork(params, false))
        }
    }

    /**
     * Any Flag goes to the remote lookup, which always writes the fetched staff member to the
     * cache, Enabled included. A null or Unset source reads the cache.
     */
    override fun findStaffById(source: Setting?, id: Long): Observable<StaffEntity> {
        return when (source) {
            is Setting.Flag -> loadStaffFromRemote(id)
            else -> loadStaffFromCache(id)
        }
    }

    /**
     * The network count runs a full staff search and returns the server's total, so it also caches
     * that page unless source is Enabled.
     */
    override fun countStaff(source: Setting?, params: FindStaffParam): Observable<Int> {
        return when (source) {
            is Setting.Flag -> countStaffNetwork(params, source == Setting.Enabled)
            else -> countStaffCache(params)
        }
    }

    /**
     * source is non-null here, so only the Flag and Unset branches exist and there is no fallback
     * between cache and network.
     */
    override fun findStaffPricingOptions(source: Setting, params: FindStaffPricingOptionParam): Observable<PageEntity<StaffPricingOptionEntity>> {
        return when (source) {
            is Setting.Flag -> findPricingOptionsNetwork(
                params,
                source == Setting.Enabled
            )
            is Setting.Unset -> findPricingOptionsCacheFirst(params)
        }
    }

    /**
     * Network counting runs the whole pricing-option search and returns the server total, not the
     * number of matched options.
     */
    override fun countPricingOptions(source: Setting?, params: FindStaffPricingOptionParam): Observable<Int> {
        return when (source) {
            is Setting.Flag -> countPricingOptionsNetwork(params, source == Setting.Enabled)
            else -> countPricingOptionsCache(params)
        }
    }

    /**
     * Each loaded page is checked for staleness. A stale page still goes to the caller, while the
     * whole staff table is deleted in the background.
     */
    override fun staffPagingFactory(params: FindStaffParam): DataSource.Factory<Int, StaffEntity> {
        val queryParam = params.toCache()
        return cacheStaffService.createStaffFactory(
            queryParam.orderBy,
            queryParam.isAscending,
            queryParam.locationId,
            queryParam.types
        )
            .mapByPage { list ->
                if (list.areStale(3, expiryTimeUnit)) {
                    // Fire-and-forget: the disposable is discarded and any delete error is
                    // swallowed by onErrorComplete, so paging never sees it.
                    Completable.fromCallable { cacheStaffService.deleteAllStaff() }
                        .subscribeOn(Schedulers.io())
                        .onErrorComplete()
                        .subscribe()
                }
                // The stale list is returned unchanged, so the current page still shows data.
                list
            }
            .map(StaffEntityToDomainMapper)
    }

    /**
     * Same pattern as staffPagingFactory, but the staleness check uses a count of 1 and the
     * cleanup also empties the category table. bookableOnline is always true.
     */
    override fun pricingPagingFactory(params: FindStaffPricingOptionParam): DataSource.Factory<Int, StaffPricingOptionEntity> {

        val queryParam = params.toCache()
        return cachePricingOptionService.createPricingOptionsFactory(
            queryParam.orderBy,
            queryParam.locationId,
            queryParam.staffId,
            bookableOnline = true
        )
            .mapByPage { list ->
                if (list.areStale(1, staleTimeUnit)) {
                    // Pricing options and categories are cleared together so the category table
                    // never outlives the options it was extracted from.
                    Completable.fromCallable {
                        cachePricingOptionService.deleteAllPricingOptions()
                        cacheCategoryOptionService.deleteAll()
                    }
                        .subscribeOn(Schedulers.io())
                        .onErrorComplete()
                        .subscribe()
                }
                // The stale page is still returned to the pager.
                list
            }
            .map(PricingOptionToDomainMapper)
    }

    /**
     * Only clears cached staff on the io scheduler and fetches nothing. A later findStaff with a
     * null source then finds an empty cache page and goes to the network.
     */
    override fun prefetchStaff(): Completable {
        return Completable.fromCallable { cacheStaffService.deleteAllStaff() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Clears cached pricing options and categories; nothing is fetched here.
     */
    override fun prefetchPricingOptions(): Completable {
        return Completable.fromCallable {
            cachePricingOptionService.deleteAllPricingOptions()
            cacheCategoryOptionService.deleteAll()
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * A Flag always counts over the network and never caches, whatever its value. Unset reads only
     * the cache. Null reads the cache and asks the network when the cached count is 0.
     */
    override fun countCategoryOptions(
        source: Setting?,
        locationId: Long
    ): Observable<Int> {
        return when (source) {
            is Setting.Flag -> countTreatmentsNetwork(
                locationId
            )
            is Setting.Unset -> countCategoryOptionsCache(
                locationId
            )
            // flatMap rather than switchMap, so every cache emission of 0 starts its own network
            // count.
            null -> countCategoryOptionsCache(locationId)
                .flatMap { count ->
                    if (count == 0)
                        countTreatmentsNetwork(locationId)
                    else
                        Observable.just(count)
                }
        }
    }

    /**
     * When skipCache is false, the cache insert runs inside map as a side effect for each
     * response. Employees that EmployeeMapper cannot convert are dropped, but the server's total
     * is kept. Example: a total of 40 with 20 employees returned, 2 of them unconvertible, gives
     * 18 results and totalResultCount 40.
     */
    private fun findStaffNetwork(
        params: FindStaffParam,
        skipCache: Boolean
    ): Observable<PageEntity<StaffEntity>> {
        return remoteStaffService.findEmployees(
            params.toRemote()
        )
            .subscribeOn(Schedulers.io())
            .map(EmployeePageMapper)
            .map {
                val staff = it.results.mapNotNull { employee -> EmployeeMapper.toStaffMember(employee) }
                if(!skipCache)
                    cacheStaffService.insertStaffList(staff)
                PageEntity(
                    totalResultCount = it.totalResultCount,
                    results = staff
                )
            }
            .toObservable()
    }

    /**
     * Returns only treatments that match a menu item by name, in menu order, and writes them to
     * the cache unless skipCache is set.
     */
    private fun findPricingOptionsNetwork(
        params: FindStaffPricingOptionParam,
        skipCache: Boolean
    ): Observable<PageEntity<StaffPricingOptionEntity>> {

        val selectedLocation = locationSelectionStorage.address
        // fetchItems is called directly when this method runs, not on subscription, so it runs on
        // the caller's thread before the Observable is even returned.
        val menuGroups =
            menuGroupsRepository.fetchItems(
                Setting.Enabled,
                MenuGroupQuery(
                    selectedLocation,
                    "BOOK",
                    listOf("position"),
                    Setting.Enabled
                )
            )
        // Flattens the items of every group into one list in group order. The map call is used
        // only for its side effect.
        val menuItems = mutableListOf<MenuGroupItemModel>()
        menuGroups.map {
            menuItems.addAll(it.menuGroupItems)
        }
        // Treatments are not cached or filtered by themselves; each one only survives through a
        // menu item match.
        return remoteTreatmentService.searchTreatments(
            params.toRemote()
        )
            .subscribeOn(Schedulers.io())
            .map(TreatmentsResponseMapper)
            .map {
                val treatments = it.results
                val treatmentMap = mutableListOf<StaffPricingOptionEntity>()
                if (treatments.isNotEmpty()) {
                    for (menuItem in menuItems) {
                        // A menu item takes the first treatment whose name equals its own,
                        // ignoring case; a null menu name never matches. One treatment can match
                        // several items. Example: items "Massage" and "massage" with the single
                        // treatment "MASSAGE" give two entries.
                        val match = treatments.firstOrNull({
                            menuItem.name?.equals(
                                it.name,
                                ignoreCase = true
                            ) ?: false
                        })?.let { treatment ->
                            TreatmentMapper.toStaffService(
                                treatment,
                                params.locationId,
                                params.staffId.toInt(),
                                menuItem.id.toLong(),
                                menuItem.menuActionType,
                                params.staffId,
                                menuItem.position,
                                menuGroups.firstOrNull { it.id == menuItem.groupId })
                        }

                        // menu items without a matching treatment are skipped
                        if (match != null) {
                            treatmentMap.add(match)
                        }
                    }
                }
                // Categories are derived from the matched list only, so treatments without a menu
                // item never create categories. Both writes are keyed by params.locationId.
                if (!skipCache) {
                    val categoryOptionEntities = treatmentMap.extractGroups()
                    cacheCategoryOptionService.insertCategories(
                        params.locationId,
                        categoryOptionEntities
                    )
                    cachePricingOptionService.insertPricingOptions(
                        params.locationId,
                        treatmentMap
                    )
                }
                // The total comes from the server response, not from treatmentMap.size, so it can
                // differ from the number of results.
                PageEntity<StaffPricingOptionEntity>(
                    totalResultCount = it.totalResultCount,
                    results = treatmentMap
                )
            }
            .toObservable()


    }

    /**
     * Offset is page times pageSize; for example, page 2 with size 20 reads rows 41 to 60. The
     * count uses the same filters so the total describes the same query as the page.
     */
    private fun findStaffCacheRx(
        queryParam: FindStaffParam
    ): Observable<PageEntity<StaffEntity>> {
        val params = queryParam.toCache()
        // The count is not subscribed here. StaffPageCombiner subscribes to it again for each
        // emitted list.
        val countFlowable = cacheStaffService
            .countStaff(
                params.orderBy,
                params.isAscending,
                params.locationId,
                params.types
            )
        return cacheStaffService.fetchStaff(
            offset = params.page * params.pageSize,
            limit = params.pageSize,
            orderBy = params.orderBy,
            ascending = params.isAscending,
            locationId = params.locationId,
            types = params.types
        )
            .subscribeOn(Schedulers.io())
            .flatMap {
                //if data is stale, clear cache so new fetch gets re-cached
                if (it.areStale(3, expiryTimeUnit)) {
                    // The delete runs synchronously inside the stream. Emitting nothing means
                    // stale data never reaches callers.
                    cacheStaffService.deleteAllStaff()
                    Flowable.empty<List<CachedStaff>>()
                } else {
                    Flowable.just(it)
                }
            }
            .map(StaffListMapper)
            .flatMap(StaffPageCombiner(countFlowable))
            .toObservable()
    }

    /**
     * Mirrors findStaffCacheRx for pricing options, with a count of 1 for staleness and
     * bookableOnline always true.
     */
    private fun findPricingOptionsCacheFirst(
        queryParam: FindStaffPricingOptionParam
    ): Observable<PageEntity<StaffPricingOptionEntity>> {
        val params = queryParam.toCache()
        val countFlowable = cachePricingOptionService
            .countPricingOptions(
                orderBy = params.orderBy,
                locationId = params.locationId,
                staffId = params.staffId,
                bookableOnline = true
            )
        return cachePricingOptionService.fetchPricingOptions(
            offset = params.page * params.pageSize,
            limit = params.pageSize,
            orderBy = params.orderBy,
            locationId = params.locationId,
            staffId = params.staffId,
            bookableOnline = true
        )
            .subscribeOn(Schedulers.io())
            .flatMap {
                //if data is stale, clear cache so new fetch gets re-cached
                if (it.areStale(1, staleTimeUnit)) {
                    // The category table is cleared together with the options so both reload from
                    // the network.
                    cachePricingOptionService.deleteAllPricingOptions()
                    cacheCategoryOptionService.deleteAll()
                    Flowable.empty<List<JoinStaffPricingOption>>()
                } else {
                    Flowable.just(it)
                }
            }
            .map(PricingOptionListMapper)
            .flatMap(PricingOptionPageCombiner(countFlowable))
            .toObservable()
    }

    /**
     * Counts the lookup options returned for the location, which is sent as a string with the
     * other arguments fixed. Nothing here is cached.
     */
    private fun countTreatmentsNetwork(
        locationId: Long
    ): Observable<Int> {
        return remoteTreatmentService.getTreatmentCategories(
            locationId.toString(),
            "",
            true,
            false,
            true
        )
            .flatMap(TreatmentCategoryCountMapper)
            .toObservable()
    }

    private fun countPricingOptionsNetwork(
        params: FindStaffPricingOptionParam,
        skipCache: Boolean
    ): Observable<Int> {
        // Counting over the network still caches the fetched options when skipCache is false.
        return findPricingOptionsNetwork(params, skipCache).flatMap(PricingOptionCountMapper)
    }

    private fun countCategoryOptionsCache(
        locationId: Long
    ): Observable<Int> = cacheCategoryOptionService.countCategories(locationId).toObservable()

    /**
     * Counting over the network still caches the fetched staff page when skipCache is false.
     */
    private fun countStaffNetwork(params: FindStaffParam, skipCache: Boolean): Observable<Int> {
        return findStaffNetwork(params, skipCache).flatMap(StaffCountMapper)
    }

    private fun loadStaffFromCache(
        id: Long
    ): Observable<StaffEntity> {
        // One stale record clears the whole staff table, not just that row, and emits nothing.
        return cacheStaffService.findStaffById(id)
            .subscribeOn(Schedulers.io())
            .flatMap {
                //if data is older than 3 days old clear cache and return empty so new fetch gets re-cached
                if (it.isStale(3, expiryTimeUnit)) {
                    cacheStaffService.deleteAllStaff()
                    Flowable.empty<CachedStaff>()
                } else {
                    Flowable.just(it)
                }
            }
            .map(StaffEntityMapper)
            .toObservable()

    }

    /**
     * The filters match findStaffCacheRx, so this count equals the total it pairs with each page.
     */
    private fun countStaffCache(
        queryParam: FindStaffParam
    ): Observable<Int> {
        val params = queryParam.toCache()
        return cacheStaffService.countStaff(
            orderBy = params.orderBy,
            ascending = params.isAscending,
            locationId = params.locationId,
            types = params.types
        ).toObservable()
    }


    private fun countPricingOptionsCache(queryParam: FindStaffPricingOptionParam): Observable<Int> {
        val params = queryParam.toCache()
        // bookableOnline is true, matching the paged fetch and the paging factory.
        return cachePricingOptionService.countPricingOptions(
            params.orderBy,
            params.locationId,
            params.staffId,
            true
        ).toObservable()
    }

    /**
     * The `!!` throws a NullPointerException if the employee cannot be mapped, which ends the
     * stream with an error. A mapped employee is always inserted into the cache.
     */
    private fun loadStaffFromRemote(id: Long): Observable<StaffEntity> {
        return remoteStaffService.getEmployee(id.toString())
            .subscribeOn(Schedulers.io())
            .map { EmployeeMapper.toStaffMember(it)!! }
            .map {
                cacheStaffService.insertStaff(it)
                it
            }
            .toObservable()
    }

    //Related Mappers
    private object EmployeePageMapper :
        Function<PagedResponse<Employee>, PageEntity<Employee>> {
        /**
         * A null total becomes 0 and a null result list becomes empty, so the code downstream
         * never sees null.
         */
        override fun apply(it: PagedResponse<Employee>): PageEntity<Employee> {
            return PageEntity(
                totalResultCount = it.totalResultsCount ?: 0,
                results = it.results ?: listOf()
            )
        }

    }

    /**
     * Pairs a cached count with a page of staff.
     */
    private object StaffPageZipper : BiFunction<Int, List<StaffEntity>, PageEntity<StaffEntity>> {
        override fun apply(t1: Int, t2: List<StaffEntity>): PageEntity<StaffEntity> {
            return PageEntity(
                totalResultCount = t1,
                results = t2
            )
        }
    }

    /**
     * Zips the count stream with a single-item stream. Zip emits once, pairing the first count
     * with the list, and then completes, so each page gets exactly one total.
     */
    private class StaffPageCombiner(private val countFlowable: Flowable<Int>) :
        Function<List<StaffEntity>, Publisher<PageEntity<StaffEntity>>> {
        override fun apply(it: List<StaffEntity>): Publisher<PageEntity<StaffEntity>> {
            return Flowable.zip(
                countFlowable,
                Flowable.just(it),
                StaffPageZipper
            )
        }
    }

    /**
     * Converts each cached row to its domain form in list order.
     */
    private object StaffListMapper :
        Function<List<CachedStaff>, List<StaffEntity>> {
        override fun apply(it: List<CachedStaff>): List<StaffEntity> {
            return it.map { staff -> staff.toDomain() }
        }
    }



    /**
     * Uses the androidx Function type because DataSource.Factory.map expects it; the Rx Function
     * objects serve the Rx streams.
     */
    private object StaffEntityToDomainMapper : androidx.arch.core.util.Function<CachedStaff, StaffEntity> {
        override fun apply(it: CachedStaff): StaffEntity {
            return it.toDomain()
        }
    }

    /**
     * Rx counterpart of StaffEntityToDomainMapper for single cached records.
     */
    private object StaffEntityMapper : Function<CachedStaff, StaffEntity> {
        override fun apply(it: CachedStaff): StaffEntity {
            return it.toDomain()
        }
    }

    /**
     * Pairs a cached count with a page of pricing options.
     */
    private object PricingOptionPageZipper :
        BiFunction<Int, List<StaffPricingOptionEntity>, PageEntity<StaffPricingOptionEntity>> {
        override fun apply(
            t1: Int,
            t2: List<StaffPricingOptionEntity>
        ): PageEntity<StaffPricingOptionEntity> {
            return PageEntity(
                totalResultCount = t1,
                results = t2
            )
        }
    }

    /**
     * Same single-emission zip as StaffPageCombiner, for pricing options.
     */
    private class PricingOptionPageCombiner(
        private val countFlowable: Flowable<Int>
    ) : Function<List<StaffPricingOptionEntity>, Publisher<PageEntity<StaffPricingOptionEntity>>> {
        override fun apply(it: List<StaffPricingOptionEntity>): Publisher<PageEntity<StaffPricingOptionEntity>> {
            return Flowable.zip(
                countFlowable,
                Flowable.just(it),
                PricingOptionPageZipper
            )
        }
    }

    /**
     * androidx Function for the pricing paging factory's map.
     */
    private object PricingOptionToDomainMapper : androidx.arch.core.util.Function<JoinStaffPricingOption, StaffPricingOptionEntity> {
        override fun apply(it: JoinStaffPricingOption): StaffPricingOptionEntity {
            return it.toDomain()
        }
    }

    /**
     * Converts each joined cache row to a domain pricing option.
     */
    private object PricingOptionListMapper : Function<List<JoinStaffPricingOption>, List<StaffPricingOptionEntity>> {
        override fun apply(it: List<JoinStaffPricingOption>): List<StaffPricingOptionEntity> {
            return it.map { it.toDomain() }
        }
    }

    /**
     * Emits the page's total, not the number of results on the page.
     */
    private object StaffCountMapper : Function<PageEntity<StaffEntity>, ObservableSource<Int>> {
        override fun apply(it: PageEntity<StaffEntity>): ObservableSource<Int> {
            return Observable.just(it.totalResultCount)
        }
    }

    /**
     * Emits the server total carried by the page, not the count of matched options.
     */
    private object PricingOptionCountMapper :
        Function<PageEntity<StaffPricingOptionEntity>, ObservableSource<Int>> {
        override fun apply(it: PageEntity<StaffPricingOptionEntity>): ObservableSource<Int> {
            return Observable.just(it.totalResultCount)
        }
    }

    /**
     * A null total becomes 0 and a null treatment list becomes empty, so the matching loop can
     * read results directly.
     */
    private object TreatmentsResponseMapper : Function<TreatmentsResponse, PageEntity<Treatment>> {
        override fun apply(it: TreatmentsResponse): PageEntity<Treatment> {
            return PageEntity(
                totalResultCount = it.totalResultsCount ?: 0,
                results = it.treatments ?: listOf()
            )
        }
    }

    /**
     * The count is the size of lookupOptions; for example, five options give 5, and a null list
     * gives 0.
     */
    private object TreatmentCategoryCountMapper : Function<TreatmentCategoriesResponse, SingleSource<Int>> {
        override fun apply(it: TreatmentCategoriesResponse): SingleSource<Int> {
            return Single.just(it.lookupOptions?.size ?: 0)
        }
    }
}
