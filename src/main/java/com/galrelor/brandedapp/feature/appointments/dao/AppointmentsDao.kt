/*
 * Room DAO for cached appointments. It builds raw SQL at runtime from three inputs: an active-only
 * status filter, a boundary on end_date_time, and a sort order. The SQL is passed to @RawQuery
 * methods for plain, paged, counted and deleting queries. Select and delete share
 * buildWhereClause, so the same arguments always address the same rows. saveAppointments writes
 * staff, then appointments, then pricing options.
 */
package com.galrelor.brandedapp.feature.appointments.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import com.galrelor.brandedapp.core.cache.CoroutinesBaseDao
import com.galrelor.brandedapp.core.cache.SqlQuery
import com.galrelor.brandedapp.core.cache.toSql
import com.galrelor.brandedapp.feature.appointments.domain.Appointment
import com.galrelor.brandedapp.feature.appointments.repository.cache.AppointmentStatus
import com.galrelor.brandedapp.feature.appointments.repository.cache.CachedAppointment
import com.galrelor.brandedapp.feature.appointments.repository.cache.JoinAppointment
import com.galrelor.brandedapp.feature.appointments.cache.mapping.toCacheAppointment
import com.galrelor.brandedapp.feature.staff.database.dao.StaffDataSource
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
abstract class AppointmentsDao : CoroutinesBaseDao<CachedAppointment>() {

    private val tableName = "appointments"

    /**
     * Drops the empty status clause when onlyActive is false, so no stray AND is left in the SQL.
     */
    private object NonBlankFilter : (String) -> Boolean {
        override fun invoke(str: String) = !str.isBlank()
    }

    companion object

    /**
     * Suspending variant of clearAppointments, with the same statement.
     */
    @Query("DELETE FROM appointments")
    abstract suspend fun clearAppointmentsSuspend()

    @Query("DELETE FROM appointments")
    abstract fun clearAppointments()

    /**
     * observedEntities lets Room re-run the Single's query source when the appointments table
     * changes.
     */
    @RawQuery(observedEntities = [
        CachedAppointment::class])
    protected abstract fun selectAppointments(query: SqlQuery): Single<List<JoinAppointment>>

    @RawQuery(observedEntities = [
        CachedAppointment::class])
    protected abstract fun countQuery2(query: SqlQuery): Single<Int>

    @RawQuery
    abstract fun executeDelete(query: SqlQuery): Int

    @RawQuery(observedEntities = [
        CachedAppointment::class])
    /**
     * Returns a paging factory whose data is invalidated whenever the appointments table changes.
     */
    protected abstract fun selectPagingSource(query: SqlQuery): DataSource.Factory<Int, JoinAppointment>

    @Transaction
    @Query("SELECT * FROM appointments WHERE appointment_id = :id")
    abstract fun findAppointmentById(id: Long): Maybe<JoinAppointment>

    private fun buildStatusClause(onlyActive: Boolean): String = when {
            // Excludes only cancelled rows; other statuses stay.
            onlyActive -> "status != ${AppointmentStatus.CANCELLED.code}"
            else -> ""
        }

    /**
     * When beforeFromEndDate is true, the clause keeps rows whose end is earlier than fromEndDate.
     * For example, a from date of 10:00 keeps a row ending at 09:00. When it is false, the clause
     * keeps rows ending later.
     */
    private fun buildDateClause(fromEndDate: String, beforeFromEndDate: Boolean): String {
        val datetimeOperator = when {
            beforeFromEndDate -> ">"
            else -> "<"
        }
        return "(datetime('$fromEndDate') $datetimeOperator datetime(end_date_time))"
    }

    // Joins the non-blank conditions with AND
    private fun buildWhereClause(onlyActive: Boolean, fromEndDate: String, beforeFromEndDate: Boolean) = listOf(
            buildStatusClause(onlyActive),
            buildDateClause(fromEndDate, beforeFromEndDate)
        )
            .asSequence()
            .filter(NonBlankFilter)
            .joinToString(" AND ", " ", " ")

    /**
     * orderBy.toSql() is appended after the WHERE conditions. An empty list, as countAppointments
     * passes, is used to leave the order unset.
     */
    private fun buildSelectQuery(
            orderBy: List<Pair<String, Boolean>>,
            onlyActive: Boolean,
            fromEndDateTime: String,
            beforeFromEndDate: Boolean) = SqlQuery("SELECT * FROM $tableName WHERE " +
                    "${buildWhereClause(onlyActive, fromEndDateTime, beforeFromEndDate)} " +
                    orderBy.toSql())

    private fun buildPagedSelectQuery(
            offset: Int,
            count: Int,
            orderBy: List<Pair<String, Boolean>>,
            onlyActive: Boolean,
            fromEndDateTime: String,
            beforeFromEndDate: Boolean): SqlQuery {
        val selectQuery = buildSelectQuery(orderBy, onlyActive, fromEndDateTime, beforeFromEndDate)
        // LIMIT and OFFSET must follow the ORDER BY text. The select's args are carried over
        // unchanged.
        return SqlQuery("${selectQuery.sql} LIMIT $count OFFSET $offset", selectQuery.args)
    }

    private fun buildDeleteQuery(
            onlyActive: Boolean,
            fromEndDateTime: String,
            beforeFromEndDate: Boolean) = SqlQuery("DELETE FROM $tableName WHERE " +
            "${buildWhereClause(onlyActive, fromEndDateTime, beforeFromEndDate)}")

    /**
     * Staff from every slot are inserted first, and a null primary or secondary staff is skipped.
     * Next, all appointments are upserted in one call. Last, each appointment's pricing options
     * are replaced.
     */
    open fun saveAppointments(
            appointments: List<Appointment>,
            staffDao: StaffDataSource,
            appointmentsPricingOptionsDao: AppointmentsPricingOptionsDao) {
        appointments.forEach {
            it.slots.forEach { slot ->
                slot.primaryStaff?.let { staffDao.insertStaff(it) }
                slot.secondaryStaff?.let { staffDao.insertStaff(it) }
            }
        }
        upsertAll(appointments.map { it.toCacheAppointment() })
        appointments.forEach {
            appointmentsPricingOptionsDao.replacePricingOptions(it.slots, it.id)
        }
    }

    fun pagingSourceFactory(
            orderBy: List<Pair<String, Boolean>>,
            onlyActive: Boolean,
            fromEndDateTime: String,
            beforeFromEndDate: Boolean) =
            selectPagingSource(buildSelectQuery(orderBy, onlyActive, fromEndDateTime, beforeFromEndDate))

    fun countAppointments(onlyActive: Boolean, fromEndDateTime: String, beforeFromEndDate: Boolean): Single<Int> {
        // The filter is the same one the select uses without ordering, so the count matches the
        // rows queryAppointments can page through.
        return countQuery2(countQuery(buildSelectQuery(emptyList(), onlyActive, fromEndDateTime, beforeFromEndDate)))
    }

    fun deleteAppointments(onlyActive: Boolean, fromEndDateTime: String, beforeFromEndDate: Boolean) {
        executeDelete(buildDeleteQuery(onlyActive, fromEndDateTime, beforeFromEndDate))
    }

    fun queryAppointments(
            offset: Int,
            count: Int,
            orderBy: List<Pair<String, Boolean>>,
            onlyActive: Boolean,
            fromEndDateTime: String,
            beforeFromEndDate: Boolean): Single<List<JoinAppointment>> {
        // offset and count come from GetAppointmentsCacheParam, where offset is page * pageSize.
        return selectAppointments(buildPagedSelectQuery(offset, count, orderBy, onlyActive, fromEndDateTime, beforeFromEndDate))
    }
}
