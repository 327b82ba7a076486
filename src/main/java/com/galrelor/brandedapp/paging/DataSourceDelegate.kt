package com.galrelor.brandedapp.paging

import com.galrelor.brandedapp.core.domain.setting.Setting
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Data source delegate.
 *
 * This delegate encapsulates required behaviour required by the [PagedDataSource]
 * implementation. Contains methods that are useful for people to select
 * and load cached data for pager.
 */
interface DataSourceDelegate<Param, Value> {

    /**
     * Fetches remote entities count.
     *
     * @param setting setting which is using during the items selection
     * from cache.
     * @param param pager parameterizer.
     *
     * @return the single stream, which emits the count of fetched entities.
     */
    fun fetchRemoteCount(setting: Setting, param: Param): Single<Int>

    /**
     * Loads single page of cached data by provided settings.
     *
     * @param param the param which is used for data settings.
     * @param page the zero-based page index.
     * @param pageSize the size of page to load.
     *
     * @return the completable operation.
     */
    fun loadCachePage(param: Param, page: Int, pageSize: Int): Completable

    /**
     * Returns the operation run when the second count is lower than the first one.
     * Completes immediately by default.
     *
     * @return the empty operation.
     */
    fun emptyCompletable(): Completable = Completable.complete()
}
