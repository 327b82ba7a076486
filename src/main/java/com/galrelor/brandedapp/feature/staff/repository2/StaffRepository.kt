/*
 * Declares the staff data contract: paged finds, counts, androidx Paging data source factories and
 * prefetch completables for staff and their pricing options, plus a category count and a lookup by
 * id. Reads take a Setting source, which may be null except in findStaffPricingOptions.
 */
package com.galrelor.brandedapp.feature.staff.repository2

import androidx.paging.DataSource
import com.galrelor.brandedapp.core.domain.PageEntity
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.staff.entity.StaffEntity
import com.galrelor.brandedapp.feature.staff.entity.StaffPricingOptionEntity
import com.galrelor.brandedapp.feature.staff.data.params.FindStaffParam
import com.galrelor.brandedapp.feature.staff.data.params.FindStaffPricingOptionParam

import io.reactivex.Completable
import io.reactivex.Observable

interface StaffRepository {

    fun findStaff(source: Setting?, param: FindStaffParam): Observable<PageEntity<StaffEntity>>

    fun countStaff(source: Setting?, param: FindStaffParam): Observable<Int>

    /**
     * Returns an androidx Paging factory keyed by Int for the given query.
     */
    fun staffPagingFactory(param: FindStaffParam):  DataSource.Factory<Int, StaffEntity>

    fun prefetchStaff(): Completable

    fun findStaffPricingOptions(
        source: Setting,
        param: FindStaffPricingOptionParam
    ): Observable<PageEntity<StaffPricingOptionEntity>>

    fun countPricingOptions(source: Setting?, param: FindStaffPricingOptionParam): Observable<Int>

    fun pricingPagingFactory(param: FindStaffPricingOptionParam):  DataSource.Factory<Int, StaffPricingOptionEntity>

    fun prefetchPricingOptions(): Completable

    /**
     * source defaults to null, so callers may pass only locationId.
     */
    fun countCategoryOptions(source: Setting? = null, locationId: Long): Observable<Int>

    fun findStaffById(source: Setting?, staffId: Long): Observable<StaffEntity>

    companion object
}
