/*
 * Room DAO for cached staff pricing options joined with their categories, with SQL built at
 * runtime and run through protected raw-query methods. createPricingOptionsQuery yields either a
 * grouped or a filtered variant, both bound to bookableOnline, staffId and locationId.
 * countPricingOptions uses the grouped variant; fetchPricingOptions pages the ungrouped one with
 * LIMIT and OFFSET, and createPricingOptionsFactory hands the ungrouped one to Room paging.
 * Results are JoinStaffPricingOption rows, and every raw query observes both
 * CachedStaffPricingOption and JoinStaffPricingOption, so streams re-emit on changes to either.
 */
package com.galrelor.brandedapp.feature.staff.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import com.galrelor.brandedapp.core.cache.BaseDao
import com.galrelor.brandedapp.core.cache.SqlQuery
import com.galrelor.brandedapp.core.data.cache.orderBySql
import com.galrelor.brandedapp.feature.staff.data.cache.CachedStaffPricingOption
import com.galrelor.brandedapp.feature.staff.data.cache.JoinStaffPricingOption
import androidx.paging.DataSource
import com.galrelor.brandedapp.feature.staff.cache.mapping.toCache
import com.galrelor.brandedapp.feature.staff.entity.StaffPricingOptionEntity
import io.reactivex.Flowable

@Dao
abstract class StaffPricingOptionDataSource : BaseDao<CachedStaffPricingOption>() {

    companion object

    private val tableName = "staff_pricing_option"

    /**
     * Both branches bind arguments in the order bookableOnline, staffId, locationId, matching the
     * three placeholders. The ordering clause comes from orderBySql applied to the (column, flag)
     * pairs and is appended last.
     */
    private fun createPricingOptionsQuery(
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        staffId: Long,
        bookableOnline: Boolean,
        grouped: Boolean = false
    ): SqlQuery =
        if (grouped) {
            // GROUP BY pricing_option_id collapses joined rows sharing a pricing option id into
            // one, and this branch has no menu_action_type filter.
            SqlQuery(
                buildString {
                    append("SELECT * FROM staff_pricing_option ")
                    append("INNER JOIN pricing_option_category ON f_category_id = category_id ")
                    append("WHERE bookable_online = (?) ")
                    append("AND staff_id = (?) ")
                    // The table prefix makes location_id refer to staff_pricing_option, not to the
                    // joined category table.
                    append("AND staff_pricing_option.location_id = (?) ")
                    append("GROUP BY pricing_option_id ")
                    append(orderBySql(orderBy))
                }, arrayOf(bookableOnline, staffId, locationId)
            )
        } else {
            SqlQuery(
                buildString {
                    append("SELECT * FROM staff_pricing_option ")
                    append("INNER JOIN pricing_option_category ON f_category_id = category_id ")
                    append("WHERE bookable_online = (?) ")
                    append("AND staff_id = (?) ")
                    append("AND staff_pricing_option.location_id = (?) ")
                    // The <> comparison drops rows whose menu_action_type is an empty string, and
                    // also rows where it is NULL, since a NULL comparison is never true in SQL.
                    append("AND menu_action_type <> '' ")
                    append(orderBySql(orderBy))
                }, arrayOf(bookableOnline, staffId, locationId)
            )
        }

    private fun createPagedPricingOptionsQuery(
        offset: Int,
        limit: Int,
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        staffId: Long,
        bookableOnline: Boolean
    ): SqlQuery =
        createPricingOptionsQuery(orderBy, locationId, staffId, bookableOnline).let { query ->
            SqlQuery("${query.sql} LIMIT $limit OFFSET $offset", query.args.copyOf())
        }

    fun countPricingOptions(
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        staffId: Long,
        bookableOnline: Boolean
    ): Flowable<Int> =
        runCountQuery(countQuery(createPricingOptionsQuery(orderBy, locationId, staffId, bookableOnline, true)))

    fun fetchPricingOptions(
        offset: Int,
        limit: Int,
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        staffId: Long,
        bookableOnline: Boolean
    ): Flowable<List<JoinStaffPricingOption>> =
        runListQuery(createPagedPricingOptionsQuery(offset, limit, orderBy, locationId, staffId, bookableOnline))

    fun createPricingOptionsFactory(
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        staffId: Long,
        bookableOnline: Boolean
    ): DataSource.Factory<Int, JoinStaffPricingOption> =
        runFactoryQuery(createPricingOptionsQuery(orderBy, locationId, staffId, bookableOnline))

    @RawQuery(observedEntities = [CachedStaffPricingOption::class, JoinStaffPricingOption::class])
    protected abstract fun runCountQuery(query: SqlQuery): Flowable<Int>

    @RawQuery(observedEntities = [CachedStaffPricingOption::class, JoinStaffPricingOption::class])
    protected abstract fun runListQuery(query: SqlQuery): Flowable<List<JoinStaffPricingOption>>

    @RawQuery(observedEntities = [CachedStaffPricingOption::class, JoinStaffPricingOption::class])
    protected abstract fun runFactoryQuery(query: SqlQuery): DataSource.Factory<Int, JoinStaffPricingOption>

    @Query("DELETE FROM staff_pricing_option")
    abstract fun deleteAllPricingOptions()

    /**
     * Every entity in the list is mapped with the same locationId before the inherited upsertAll.
     */
    fun insertPricingOptions(locationId: Long, pricingOptions: List<StaffPricingOptionEntity>) =
        upsertAll(pricingOptions.map { it.toCache(locationId) })
}
