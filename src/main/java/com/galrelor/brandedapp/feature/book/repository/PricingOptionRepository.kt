/*
 * Contract for fetching one page of pricing options as an RxJava Observable, from a find parameter
 * and an optional setting.
 */
package com.galrelor.brandedapp.feature.book.repository

import com.galrelor.brandedapp.core.domain.PageEntity
import com.galrelor.brandedapp.core.domain.setting.Setting
import com.galrelor.brandedapp.feature.book.entity.PricingOptionEntity
import com.galrelor.brandedapp.feature.book.param.FindPricingOptionParam
import io.reactivex.Observable

interface PricingOptionRepository {
    /**
     * Since setting defaults to null and comes first, callers who leave it out must pass param by
     * name.
     */
    fun findPricingOptions(
        setting: Setting? = null,
        param: FindPricingOptionParam
    ): Observable<PageEntity<PricingOptionEntity>>

    companion object
}
