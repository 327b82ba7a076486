package com.galrelor.brandedapp.core.cache

import androidx.room.ColumnInfo

/**
 * Abstract class with helper functions to set and get timestamp
 *
 */
abstract class TimestampedEntity(
        @ColumnInfo(name = TIMESTAMP)
        private var timestamp: Long = System.currentTimeMillis()): Identifiable {

    override fun getTimestamp() = timestamp

    fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    companion object {
        const val TIMESTAMP = "timestamp"
    }
}
