/*
 * A sort field name and an integer direction, both nullable.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SortBy(
    val SortBy: String?,
    val SortDirection: Int?
) {
    companion object
}
