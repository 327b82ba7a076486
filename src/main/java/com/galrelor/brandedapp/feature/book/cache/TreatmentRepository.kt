/*
 * Serves paged pricing options for booking from either a local cache or a remote treatment search,
 * picking the source from the given setting. The cache path reads one page plus a matching count
 * from the pricing option DAO and zips them into a PageEntity. If the rows are stale, it clears
 * both DAOs and emits nothing. The network path loads the booking menu groups, keeps only
 * treatments whose ID matches a menu item, and writes the categories and options into both DAOs.
 * Later cache reads then return those rows.
 */
package com.galrelor.brandedapp.feature.book.cache

import com.galrelor.brandedapp.core.cache.util.areStale
import com.galrelor.brandedapp.core.domain.PageEntity
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.book.pricing.cache.JoinPricingOption
import com.galrelor.brandedapp.feature.book.dao.PricingOptionCategoryDao
import com.galrelor.brandedapp.feature.book.dao.PricingOptionDao
import com.galrelor.brandedapp.feature.book.pricing.cache.mapper.toDomain
import com.galrelor.brandedapp.feature.book.cache.mapper.toCache
import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.galrelor.brandedapp.feature.book.data.remote.TreatmentApi
import com.galrelor.brandedapp.feature.book.data.remote.mapper.toDomain
import com.galrelor.brandedapp.feature.book.data.remote.param.mapper.toRemote
import com.galrelor.brandedapp.feature.book.data.remote.result.TreatmentsResponse
import com.galrelor.brandedapp.feature.book.entity.extractCategories
import com.galrelor.brandedapp.feature.book.entity.PricingOptionEntity
import com.galrelor.brandedapp.feature.book.param.FindPricingOptionParam
import com.galrelor.brandedapp.feature.book.repository.PricingOptionRepository
import com.galrelor.brandedapp.feature.location.selection.EditableLocationSelection
import com.galrelor.brandedapp.menu.domain.model.MenuGroupItemModel
import com.galrelor.brandedapp.menu.domain.model.MenuGroupModel
import com.galrelor.brandedapp.menu.domain.query.MenuGroupQuery
import com.galrelor.brandedapp.sources.ItemSource
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TreatmentRepository(
    private val remoteTreatmentService: TreatmentApi,
    val cachePricingOptionService: PricingOptionDao,
    val cacheCategoryOptionService: PricingOptionCategoryDao,
    private val locationSelectionStorage: EditableLocationSelection,
    private val menuGroupsRepository: ItemSource
) : PricingOptionRepository {

    companion object {
        /**
         * findPricingOptionsCache passes 1 with this unit to areStale, so the staleness window is
         * counted in days.
         */
        private val cacheUnit = TimeUnit.DAYS
        fun getTimeUnit(): TimeUnit = cacheUnit
    }

    override fun findPricingOptions(
        setting: Setting?,
        params: FindPricingOptionParam
    ): Observable<PageEntity<PricingOptionEntity>> {
        // Flag always goes to the network and Unset only reads the cache. Null tries the cache and
        // then falls back to the network.
        return when (setting) {
            is Setting.Flag -> findPricingOptionsNetwork(params)
            is Setting.Unset -> findPricingOptionsCache(params)
            null -> {
                // Use the cache first and fall back to the network when it has nothing
                findPricingOptionsCache(params)
                    .flatMap {
                        // This handles a cache page that arrives with no rows. The switchIfEmpty
                        // below handles the stale case, where the cache emits nothing at all.
                        if (it.results.isEmpty()) {
                            findPricingOptionsNetwork(params)
                        } else {
                            Observable.just(it)
                        }
                    }
                    .switchIfEmpty(Observable.defer { findPricingOptionsNetwork(params) })
            }
        }
    }

    private fun findPricingOptionsCache(params: FindPricingOptionParam): Observable<PageEntity<PricingOptionEntity>> {
        val cacheParams = params.toCache()
        // The count is only built here. It is subscribed later, each time ZipWithCount pairs it
        // with an emitted page.
        val countQuery = cachePricingOptionService.countPricingOptions(
            orderBy = cacheParams.orderBy,
            locationId = cacheParams.locationId,
            bookableOnline = true
        )
        // This query and the count both pass bookableOnline = true, so the total describes the
        // same filtered rows as the page.
        return cachePricingOptionService.getPricingOptions(
            page = cacheParams.page,
            pageSize = cacheParams.pageSize,
            orderBy = cacheParams.orderBy,
            locationId = cacheParams.locationId,
            bookableOnline = true,
        )
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Stale entries clear both caches and yield nothing
                if (it.areStale(1, getTimeUnit())) {
                    // Both tables are cleared together so that categories never outlive the
                    // options that the network path wrote with them.
                    cachePricingOptionService.deleteAll()
                    cacheCategoryOptionService.deleteAll()
                    Flowable.empty<List<JoinPricingOption>>()
                } else {
                    Flowable.just(it)
                }
            }
            .map(ToBookingsMapper)
            .flatMap(ZipWithCount(countQuery))
            .toObservable()
    }

    private fun findPricingOptionsNetwork(params: FindPricingOptionParam): Observable<PageEntity<PricingOptionEntity>> {
        // fetchItems runs synchronously on the caller's thread, not on the io scheduler applied
        // below.
        val setting = Setting.Enabled
        val menuGroups: List<MenuGroupModel> =
            menuGroupsRepository.fetchItems(setting, MenuGroupQuery(locationSelectionStorage.address, "BOOK", listOf("position"), setting))
        val menuGroupItems = mutableListOf<MenuGroupItemModel>()
        // Items from every group are flattened into one list, so matching below ignores which
        // group an item came from.
        menuGroups.forEach { group ->
            menuGroupItems.addAll(group.menuGroupItems)
        }

        val request = params.toRemote()
        return remoteTreatmentService
            .searchTreatments(request)
            .subscribeOn(Schedulers.io())
            .map(TreatmentsResponseMapper)
            .map { page ->
                // Keep only treatments that appear in the booking menu groups
                val result = page.results.mapNotNull { treatment ->
                    val matchingItem = menuGroupItems
                        .firstOrNull { it.name?.trim().equals(treatment.name?.trim(), ignoreCase = true) }

                    // Inclusion depends only on the ID match, while position and action type come
                    // from the name match. A treatment that matches by ID but not by name gets
                    // position 0 and a null action type.
                    if (menuGroupItems.any { it.serviceId == treatment.treatmentId }) {
                        val locationId = params.locationId
                        val position = matchingItem?.position ?: 0L
                        val menuActionType = matchingItem?.menuActionType
                        return@mapNotNull treatment.toDomain(locationId, position, menuActionType)
                    }
                    return@mapNotNull null
                }

                val categories = result.extractCategories(menuGroups)
                // These inserts run inside map on the io thread, with categories first and then
                // options, both keyed by params.locationId.
                cacheCategoryOptionService.insertCategories(params.locationId, categories)
                cachePricingOptionService.insertPricingOptions(params.locationId, result)

                // totalResultCount is the size of the filtered list, not the server's totalResultsCount.
                // If 20 treatments come back and 12 match the menu, the total is 12.
                PageEntity(totalResultCount = result.size, results = result)

            }.toObservable()
    }

    /**
     * Each call zips the count with a one-item Flowable, so zip emits exactly one PageEntity per
     * cached list. The count query is resubscribed every time.
     */
    private class ZipWithCount(private val countQuery: Flowable<Int>) :
        Function<List<PricingOptionEntity>, Flowable<PageEntity<PricingOptionEntity>>> {
        override fun apply(it: List<PricingOptionEntity>): Flowable<PageEntity<PricingOptionEntity>> {
            return Flowable.zip(
                countQuery, Flowable.just(it), CountAndListCombiner
            )
        }

        private object CountAndListCombiner :
            BiFunction<Int, List<PricingOptionEntity>, PageEntity<PricingOptionEntity>> {
            /**
             * The count becomes totalResultCount and the list becomes results, passed to
             * PageEntity by position.
             */
            override fun apply(
                t1: Int,
                t2: List<PricingOptionEntity>
            ): PageEntity<PricingOptionEntity> = PageEntity(t1, t2)
        }
    }

    /**
     * This converts each joined cache row to a domain entity, keeping the row order.
     */
    private object ToBookingsMapper :
        Function<List<JoinPricingOption>, List<PricingOptionEntity>> {
        override fun apply(it: List<JoinPricingOption>): List<PricingOptionEntity> {
            return it.map { option ->
                option.toDomain()
            }
        }
    }

    private object TreatmentsResponseMapper :
        Function<TreatmentsResponse, PageEntity<Treatment>> {
        /**
         * A missing count becomes 0 and a missing list becomes empty. The network path then
         * replaces this total with the filtered size.
         */
        override fun apply(it: TreatmentsResponse): PageEntity<Treatment> {
            return PageEntity(
                totalResultCount = it.totalResultsCount ?: 0,
                results = it.treatments ?: listOf()
            )
        }
    }

}
