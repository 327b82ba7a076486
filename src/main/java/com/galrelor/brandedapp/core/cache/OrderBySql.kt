package com.galrelor.brandedapp.core.cache

fun Iterable<Pair<String, Boolean>>.toSql(): String =
        if (iterator().hasNext()) {
            // [("name", true), ("date", false)] gives "ORDER BY name ASC, date DESC".
            joinToString(", ", "ORDER BY ") { it.toSql() }
        } else {
            ""
        }

fun Pair<String, Boolean>.toSql(): String = "$first ${if (second) "ASC" else "DESC"}"
