package com.galrelor.brandedapp.core.cache

fun Iterable<Pair<String, Boolean>>.toSql(): String =
        if (iterator().hasNext()) {
            // [("name", true), ("date", false)] gives "ORDER BY name ASC, date DESC".
            joinToString(", ", "ORDER BY ") { it.toSql() }
        } else {
            ""
        }

fun Pair<String, Boolean>.toSql(): String = "$first ${if (second) "ASC" else "DESC"}"

/**
 * The ORDER BY clause for the given (column, ascending) pairs, or "" when there are none.
 */
fun orderBySql(orderBy: Iterable<Pair<String, Boolean>>): String = orderBy.toSql()
