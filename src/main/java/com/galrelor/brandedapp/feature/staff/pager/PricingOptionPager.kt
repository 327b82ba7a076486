package com.galrelor.brandedapp.feature.staff.pager

import com.galrelor.brandedapp.paging.DataSourceDelegate
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.staff.entity.StaffPricingOptionEntity
import com.galrelor.brandedapp.feature.staff.data.params.FindStaffPricingOptionParam
import com.galrelor.brandedapp.feature.staff.repository2.StaffRepository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class PricingOptionPager(
    private val staffRepository: StaffRepository
) : DataSourceDelegate<FindStaffPricingOptionParam, StaffPricingOptionEntity> {
    /**
     * Used when there is nothing to page; it delegates to the repository prefetch.
     */
    override fun emptyCompletable(): Completable =
        staffRepository.prefetchPricingOptions()

    /**
     * pageSize is zeroed before counting. If countPricingOptions completes without emitting, the
     * Single fails with NoSuchElementException. Deferred to the subscriber's (io) thread: the
     * network count reads the menu groups as it is built.
     */
    override fun fetchRemoteCount(source: Setting, param: FindStaffPricingOptionParam): Single<Int> =
        Observable.defer { staffRepository.countPricingOptions(source, param.copy(pageSize = 0)) }
            .firstOrError()

    /**
     * Page and pageSize override those in param, and the source is always Setting.Disabled.
     * Fetched pages are ignored; only completion or error is returned.
     */
    override fun loadCachePage(
        param: FindStaffPricingOptionParam,
        page: Int,
        pageSize: Int
    ): Completable =
        staffRepository.findStaffPricingOptions(
            source = Setting.Disabled,
            param = param.copy(page = page, pageSize = pageSize)
        ).ignoreElements()
}
