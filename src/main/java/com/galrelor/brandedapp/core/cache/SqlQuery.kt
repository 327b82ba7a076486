/*
 * Holds a raw SQL string with positional arguments that Room and SupportSQLite can run directly.
 */
package com.galrelor.brandedapp.core.cache

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class SqlQuery(val query: String, val args: Array<Any> = arrayOf()) : SupportSQLiteQuery {
    override fun getSql() = query
    override fun getArgCount() = args.size
    /**
     * Delegates to SimpleSQLiteQuery, which binds each arg to the ? placeholders in order.
     */
    override fun bindTo(statement: SupportSQLiteProgram) = SimpleSQLiteQuery.bind(statement, args)
}
