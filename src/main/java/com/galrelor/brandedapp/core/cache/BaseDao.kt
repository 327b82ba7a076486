/*
 * Generic Room DAO base for Identifiable entities, offering insert-or-update helpers and a count
 * wrapper for raw queries.
 */
package com.galrelor.brandedapp.core.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class BaseDao<in T : Identifiable> {

    /**
     * Wraps the query as a subquery, so "SELECT * FROM t WHERE a = ?" becomes "SELECT COUNT(*)
     * FROM (SELECT * FROM t WHERE a = ?)", with its arguments spread into a new array.
     */
    fun countQuery(query: SqlQuery) = SqlQuery(
            query = "SELECT COUNT(*) FROM (${query.getSql()})",
            args = arrayOf(*query.args)
    )

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(entity: T): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    abstract fun update(entity: T): Int

    @Transaction
    open fun upsert(entity: T) {
        // With IGNORE, a conflicting insert returns -1 instead of throwing, and only then is the
        // row updated.
        if (insert(entity) == -1L) {
            update(entity)
        }
    }

    @Transaction
    open fun upsertAll(entities: List<T>) = entities.forEach { upsert(it) }

    /**
     * Unlike upsert, REPLACE deletes and reinserts conflicting rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(entities: List<T>): List<Long>
}
