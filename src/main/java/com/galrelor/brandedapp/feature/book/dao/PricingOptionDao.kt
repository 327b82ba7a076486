/*
 * Reads and writes cached pricing options joined with their categories, filtered by location and
 * online bookability. Both reads start from one shared SELECT built by buildCountQuery. The count
 * wraps that SELECT with countQuery, and the page query appends LIMIT and OFFSET to it. Subclasses
 * supply the raw executors that turn a SqlQuery into a Flowable. Inserts tag each option with the
 * caller's location before upserting.
 */
package com.galrelor.brandedapp.feature.book.dao

import com.galrelor.brandedapp.core.cache.BaseDao
import com.galrelor.brandedapp.core.cache.SqlQuery
import com.galrelor.brandedapp.core.data.cache.orderBySql
import com.galrelor.brandedapp.feature.book.entity.PricingOptionEntity
import com.galrelor.brandedapp.feature.book.pricing.cache.CachedPricingOption
import com.galrelor.brandedapp.feature.book.pricing.cache.JoinPricingOption
import com.galrelor.brandedapp.feature.book.pricing.cache.mapper.toCache
import io.reactivex.Flowable

abstract class PricingOptionDao : BaseDao<CachedPricingOption>() {
    private val tableName = "pricing_option"

    protected abstract fun executeCount(query: SqlQuery): Flowable<Int>

    protected abstract fun executeQuery(query: SqlQuery): Flowable<List<JoinPricingOption>>

    /**
     * The bound args must stay in the order bookableOnline, then locationId, to match the two
     * placeholders. The ordering text from orderBySql comes after WHERE, so any paging clause must
     * be appended after it.
     */
    private fun buildCountQuery(orderBy: List<Pair<String, Boolean>>, locationId: Long, bookableOnline: Boolean): SqlQuery {
        return SqlQuery(
            "SELECT * " +
                    "FROM pricing_option " +
                    "INNER JOIN pricing_option_category " +
                    "ON f_category_id = category_id " +
                    "WHERE bookable_online = (?) " +
                    "AND pricing_option.location_id = (?) " +
                    orderBySql(orderBy),
            arrayOf(bookableOnline, locationId)
        )
    }

    private fun buildPageQuery(page: Int, pageSize: Int, orderBy: List<Pair<String, Boolean>>, locationId: Long, bookableOnline: Boolean): SqlQuery {
        val builtCountQuery = buildCountQuery(orderBy, locationId, bookableOnline)
        // Paging is added as plain integers. For example, page=2 and pageSize=20 gives "LIMIT 20
        // OFFSET 40".
        val newQuery = builtCountQuery.sql + " LIMIT $pageSize OFFSET ${page * pageSize}"
        val newArgs = builtCountQuery.args
        // The args are passed on in their original order, bookableOnline then locationId, to
        // fill the two placeholders.
        return SqlQuery(newQuery, newArgs)
    }

    /**
     * The base query goes through countQuery before it runs.
     */
    fun countPricingOptions(orderBy: List<Pair<String, Boolean>>, locationId: Long, bookableOnline: Boolean): Flowable<Int> =
        executeCount(countQuery(buildCountQuery(orderBy, locationId, bookableOnline)))

    /**
     * Pages count from zero because the offset is page times pageSize: page 0 with pageSize 20
     * reads rows 0 to 19.
     */
    fun getPricingOptions(page: Int, pageSize: Int, orderBy: List<Pair<String, Boolean>>, locationId: Long, bookableOnline: Boolean): Flowable<List<JoinPricingOption>> =
        executeQuery(buildPageQuery(page, pageSize, orderBy, locationId, bookableOnline))

    fun insertPricingOptions(locationId: Long, pricingOptions: List<PricingOptionEntity>) {
        // Every option in one call is converted with the same caller-supplied locationId.
        upsertAll(pricingOptions.map { it.toCache(locationId) })
    }

    abstract fun deleteAll()

    companion object
}
