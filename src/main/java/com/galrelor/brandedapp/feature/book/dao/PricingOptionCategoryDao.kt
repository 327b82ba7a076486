/*
 * Stores pricing option categories in the cache, tagging each with a location before upserting
 * them, and declares an abstract per-location count stream and a wipe of the whole table.
 */
package com.galrelor.brandedapp.feature.book.dao

import com.galrelor.brandedapp.core.cache.BaseDao
import com.galrelor.brandedapp.feature.book.entity.CategoryOptionEntity
import com.galrelor.brandedapp.feature.book.pricing.cache.CachedPricingOptionCategory
import com.galrelor.brandedapp.feature.book.pricing.cache.mapper.toCache
import io.reactivex.Flowable

abstract class PricingOptionCategoryDao : BaseDao<CachedPricingOptionCategory>() {
    private val tableName = "pricing_option_category"

    fun insertCategories(locationId: Long, categories: List<CategoryOptionEntity>) {
        // Every category in one call is converted with the same caller-supplied locationId.
        upsertAll(categories.map { it.toCache(locationId) })
    }

    abstract fun countCategories(locationId: Long): Flowable<Int>

    abstract fun deleteAll()

    companion object
}
