/*
 * Builds raw SQL over the cached location table and runs it as a count, a one-shot list or a Room
 * paged source. Every read starts in buildLocationQuery, which picks the joins from the filters
 * that are set, joins the non-blank filter clauses with AND and appends ordering. List reads then
 * pass through buildPagedQuery, which adds LIMIT and OFFSET.
 */
package com.galrelor.brandedapp.feature.location.cache.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import com.galrelor.brandedapp.core.cache.BaseDao
import com.galrelor.brandedapp.core.cache.SqlQuery
import com.galrelor.brandedapp.core.cache.orderBySql
import com.galrelor.brandedapp.feature.location.cache.CachedLocation
import com.galrelor.brandedapp.feature.location.cache.mapping.toCachedLocation
import com.galrelor.brandedapp.feature.location.distance.LocationEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
abstract class LocationCache : BaseDao<CachedLocation>() {
    companion object

    private val tableName = "location"

    /**
     * Each join appears only when its flag is set, and WHERE appears only when conditions will be
     * appended after this text.
     */
    private fun buildQuery(joinMenuItemType : Boolean, joinLocationAccess : Boolean, hasWhere : Boolean) =
        "SELECT $tableName.* FROM $tableName " +
            "${if (joinMenuItemType) "INNER JOIN menu_item_type on menu_item_type.location_id = $tableName.location_id" else "" } " +
            "${if (joinLocationAccess) "LEFT JOIN location_access on location_access.location_id = $tableName.location_id" else "" } " +
            "${if (hasWhere) "WHERE" else ""} "

    private fun buildLocationQuery(buySeries: Int?,buyGc: Int?,visitedFilter: Boolean, orderBy: List<Pair<String, Boolean>>): SqlQuery {
        // Both buy filters read menu_item_type columns, so the inner join is needed when either
        // filter is set.
        val joinMenuItemType = (buySeries != null || buyGc != null)
        // When both filters are blank, joinToString still emits its prefix and postfix spaces,
        // which is why isNotBlank decides whether WHERE is written.
        val whereClause = listOf(
            buildSeriesFilter(buySeries,buyGc),
            buildAccessFilter(visitedFilter)
        ).asSequence().filter { it.isNotBlank() }.joinToString ( " AND "," "," ")
        val sqlClause = buildQuery(joinMenuItemType, visitedFilter, whereClause.isNotBlank())
        val sqlClauseWithOrder = "$sqlClause $whereClause ${orderBySql(orderBy)}"
        return SqlQuery( "$sqlClauseWithOrder " )
    }

    private fun buildPagedQuery(buySeries: Int?,buyGc: Int?,visitedFilter: Boolean, orderBy: List<Pair<String, Boolean>>, limit: Int, offset: Int): SqlQuery {
        val query = buildLocationQuery(buySeries,buyGc,visitedFilter,orderBy)
        // A negative limit or offset means the whole result is returned
        val pageQuery = if (limit < 0 || offset < 0) "" else "LIMIT $limit OFFSET $offset"

        return SqlQuery( "${query.sql} $pageQuery", query.args )
    }

    private fun buildSeriesFilter(buySeries: Int?, buyGc: Int?) : String {
        val conditions = mutableListOf<String>()
        if (buySeries != null) {
            conditions += "menu_item_type.series = $buySeries"
        }
        if (buyGc != null) {
            conditions += "menu_item_type.gift_certificates = $buyGc"
        }

        // Parentheses keep the OR group a single operand of the outer AND; series 1 and gc 0 give
        // (menu_item_type.series = 1 OR menu_item_type.gift_certificates = 0).
        return if (conditions.isNotEmpty()) conditions.joinToString ( " OR "," (",") " ) else ""
    }

    private fun buildAccessFilter(visitedFilter: Boolean) : String {
        // Through the LEFT JOIN, a location that was never accessed has a null last_accessed,
        // which fails this test and drops the row.
        return if (visitedFilter) "(location_access.last_accessed > 0)" else ""
    }

    fun countLocations(buySeries: Int?, buyGc: Int?): Single<Int> {
        // Visited filtering is always on here and no ordering is passed, so countQuery receives
        // only visited locations that match the buy filters.
        return executeCountQuery(countQuery(buildLocationQuery(buySeries,buyGc, true, emptyList())))
    }

    @RawQuery
    abstract fun executeCountQuery(query: SqlQuery) : Single<Int>

    @RawQuery
    protected abstract fun executeListQuery(query: SqlQuery) : Single<List<CachedLocation>>

    /**
     * Room invalidates the returned source when the location table changes, so the pages reload.
     */
    @RawQuery(observedEntities = [CachedLocation::class])
    protected abstract fun executePagedQuery(query: SqlQuery): DataSource.Factory<Int, CachedLocation>

    fun getAllLocations(buySeries: Int? = null, buyGc: Int? = null, visitedFilter: Boolean = false, orderBy: List<Pair<String, Boolean>>, limit: Int = -1, offset: Int = -1): Single<List<CachedLocation>> {
        return executeListQuery(buildPagedQuery(buySeries,buyGc,visitedFilter,orderBy, limit, offset))
    }

    fun getLocationsPaged(buySeries: Int?, buyGc: Int?, visitedFilter: Boolean, orderBy: List<Pair<String, Boolean>>): DataSource.Factory<Int, CachedLocation> {
        return executePagedQuery(buildLocationQuery(buySeries,buyGc,visitedFilter,orderBy))
    }

    @Query("DELETE from location")
    abstract fun clearCache()

    /**
     * Mapping and upsert run only on subscription, and an exception thrown there becomes the
     * Completable's error.
     */
    fun saveLocations(locations: List<LocationEntity>) : Completable = Completable.fromCallable {
        upsertAll(locations.map {
            it.toCachedLocation()
        })
    }
}
