/*
 * A Room DAO over the alarms table. It subclasses BaseDao so that the generic insert and update
 * route to the typed Room methods here. Rows are matched by three ids. The batch method issues one
 * DELETE per item, all inside one transaction.
 */
package com.galrelor.brandedapp.feature.alarms.scheduler

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.galrelor.brandedapp.core.cache.BaseDao
import com.galrelor.brandedapp.feature.alarms.data.cache.CachedAlarm

/**
 * Room access to the `alarms` table (AlarmDaoImpl). Rows are keyed by (domain_type_id,
 * domain_subtype_id, domain_id).
 */
@Dao
abstract class AlarmScheduler : BaseDao<CachedAlarm>() {

    /**
     * Deletes each alarm by its three ids, one call per item. An empty list deletes nothing.
     */
    @Transaction
    open fun scheduleAll(alarms: List<CachedAlarm>) {
        // Under @Transaction the deletes commit together, and an exception part way rolls back the
        // whole batch.
        alarms.forEach {
            scheduleAlarm(it.domainTypeId, it.domainSubTypeId, it.domainId)
        }
    }

    /**
     * Removes the matching rows; when none match, nothing is deleted and no error occurs.
     */
    @Query("DELETE FROM alarms WHERE domain_type_id = :domainTypeId AND domain_subtype_id = :subType AND domain_id = :domainId")
    abstract fun scheduleAlarm(domainTypeId: Long, subType: Long, domainId: Long)

    /**
     * Changes only the state column of the matching rows.
     */
    @Query("UPDATE alarms SET state = :state WHERE domain_type_id = :domainTypeId AND domain_subtype_id = :subType AND domain_id = :domainId")
    abstract fun updateAlarm(domainTypeId: Long, subType: Long, domainId: Long, state: Int)

    /**
     * A suspend query, so it must be called from a coroutine.
     */
    @Query("SELECT * FROM alarms WHERE domain_type_id = :domainTypeId")
    abstract suspend fun fetchAlarms(domainTypeId: Long): List<CachedAlarm>

    /**
     * With IGNORE, a row that conflicts with an existing key is not inserted and Room returns -1
     * instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertAlarm(alarm: CachedAlarm): Long

    /**
     * Matches by primary key and returns the number of rows changed, which is 0 when nothing
     * matched.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun updateAlarm(alarm: CachedAlarm): Int

    override fun insert(entity: CachedAlarm): Long = insertAlarm(entity)

    override fun update(entity: CachedAlarm): Int = updateAlarm(entity)
}
