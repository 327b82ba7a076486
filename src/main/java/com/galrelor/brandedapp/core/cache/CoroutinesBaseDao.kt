/*
 * Adds suspending versions of the upsert helpers for coroutine callers, following the same
 * insert-then-update rule as BaseDao.
 */
package com.galrelor.brandedapp.core.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class CoroutinesBaseDao<in T : Identifiable> : BaseDao<T>(){

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertSuspend(entity: T): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun updateSuspend(entity: T): Int

    @Transaction
    open suspend fun upsertSuspend(entity: T) {
        // -1 marks an insert ignored on conflict, and only that case falls through to the update.
        if (insertSuspend(entity) == -1L) {
            updateSuspend(entity)
        }
    }

    @Transaction
    open suspend fun upsertSuspend(entities: List<T>) = entities.forEach { upsertSuspend(it) }
}
