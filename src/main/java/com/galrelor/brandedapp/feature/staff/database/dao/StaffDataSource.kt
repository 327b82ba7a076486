/*
 * Room DAO for cached staff rows that builds a filtered, ordered SELECT at runtime and runs it
 * through protected raw-query methods. createStaffQuery produces the base SQL and its bound
 * arguments. countStaff wraps that query with the inherited countQuery, fetchStaff adds LIMIT and
 * OFFSET, and createStaffFactory hands it to Room paging. Each raw-query method lists CachedStaff
 * as observed, so its stream or factory follows writes such as deleteAllStaff and the insert
 * helpers.
 */
package com.galrelor.brandedapp.feature.staff.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import com.galrelor.brandedapp.core.cache.BaseDao
import com.galrelor.brandedapp.core.cache.SqlQuery
import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaff
import androidx.paging.DataSource
import com.galrelor.brandedapp.feature.staff.cache.mapping.toCache
import com.galrelor.brandedapp.feature.staff.entity.StaffEntity
import io.reactivex.Flowable

@Dao
abstract class StaffDataSource : BaseDao<CachedStaff>() {

    companion object

    private val tableName = "staff"

    /**
     * Only the type ids are bound as arguments, in placeholder order; locationId, orderBy and the
     * direction are written into the SQL text. For types [1, 2], location 5 and ascending, it
     * yields WHERE type_id IN (?, ?) AND location_id = 5 ORDER BY <orderBy> ASC, with args [1, 2].
     */
    private fun createStaffQuery(orderBy: String, ascending: Boolean, locationId: Long, types: List<Long>): SqlQuery =
        SqlQuery(
            buildString {
                append("SELECT * FROM staff ")
                // One placeholder per type id
                append("WHERE type_id IN (${types.joinToString { "?" }}) ")
                append("AND location_id = $locationId ")
                append("ORDER BY $orderBy ${if (ascending) "ASC" else "DESC"} ")
            }, arrayOf(*types.toTypedArray())
        )

    private fun createPagedStaffQuery(
        offset: Int,
        limit: Int,
        orderBy: String,
        ascending: Boolean,
        locationId: Long,
        types: List<Long>
    ): SqlQuery =
        createStaffQuery(orderBy, ascending, locationId, types).let { query ->
            SqlQuery("${query.sql} LIMIT $limit OFFSET $offset", query.args.copyOf())
        }

    fun countStaff(
        orderBy: String,
        ascending: Boolean,
        locationId: Long,
        types: List<Long>
    ): Flowable<Int> =
        runCountQuery(countQuery(createStaffQuery(orderBy, ascending, locationId, types)))

    fun fetchStaff(
        offset: Int,
        limit: Int,
        orderBy: String,
        ascending: Boolean,
        locationId: Long,
        types: List<Long>
    ): Flowable<List<CachedStaff>> =
        runListQuery(createPagedStaffQuery(offset, limit, orderBy, ascending, locationId, types))

    fun createStaffFactory(
        orderBy: String,
        ascending: Boolean,
        locationId: Long,
        types: List<Long>
    ): DataSource.Factory<Int, CachedStaff> =
        runFactoryQuery(createStaffQuery(orderBy, ascending, locationId, types))

    @Query("SELECT * FROM staff WHERE id = :id LIMIT 1")
    abstract fun findStaffById(id: Long): Flowable<CachedStaff>

    /**
     * Through observedEntities, Room re-runs the query and emits again when the CachedStaff table
     * changes.
     */
    @RawQuery(observedEntities = [CachedStaff::class])
    protected abstract fun runCountQuery(query: SqlQuery): Flowable<Int>

    @RawQuery(observedEntities = [CachedStaff::class])
    protected abstract fun runListQuery(query: SqlQuery): Flowable<List<CachedStaff>>

    @RawQuery(observedEntities = [CachedStaff::class])
    protected abstract fun runFactoryQuery(query: SqlQuery): DataSource.Factory<Int, CachedStaff>

    @Query("DELETE FROM staff")
    abstract fun deleteAllStaff()

    /**
     * Both insert helpers map domain entities to CachedStaff with toCache before the inherited
     * upsert.
     */
    fun insertStaff(staff: StaffEntity) = upsert(staff.toCache())

    fun insertStaffList(staff: List<StaffEntity>) = upsertAll(staff.map { it.toCache() })
}
