/*
 * Adapts StaffRepository to the paging DataSourceDelegate. It counts staff from a chosen source,
 * fills the cache page by page, and supplies prefetchStaff as its empty completable.
 */
package com.galrelor.brandedapp.feature.staff.pager

import com.galrelor.brandedapp.paging.DataSourceDelegate
import com.galrelor.brandedapp.core.domain.PageEntity
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.staff.entity.StaffEntity
import com.galrelor.brandedapp.feature.staff.data.params.FindStaffParam
import com.galrelor.brandedapp.feature.staff.repository2.StaffRepository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class StaffPager(
    private val staffRepository: StaffRepository
) : DataSourceDelegate<FindStaffParam, StaffEntity> {

    /**
     * pageSize is set to zero so the count query asks for no rows. countStaff is called at once,
     * not on subscribe, and firstOrError fails with NoSuchElementException if no count is emitted.
     */
    override fun fetchRemoteCount(source: Setting, param: FindStaffParam): Single<Int> =
        staffRepository.countStaff(source, param.copy(pageSize = 0))
            .firstOrError()

    /**
     * Reads with Setting.Disabled, and page and pageSize override the values in param. The items
     * are dropped, so only completion or an error reaches the caller.
     */
    override fun loadCachePage(param: FindStaffParam, page: Int, pageSize: Int)
        : Completable =
        staffRepository.findStaff(
            source = Setting.Disabled,
            param = param.copy(page = page, pageSize = pageSize)
        )
            .extractItems()
            .ignoreElements()

    override fun emptyCompletable(): Completable =
        staffRepository.prefetchStaff()

    private object ItemsExtractor :
        io.reactivex.functions.Function<PageEntity<StaffEntity>, List<StaffEntity>> {
        override fun apply(page: PageEntity<StaffEntity>): List<StaffEntity> =
            page.results
    }

    private fun Observable<PageEntity<StaffEntity>>.extractItems(): Observable<List<StaffEntity>> =
        map(ItemsExtractor)
}
