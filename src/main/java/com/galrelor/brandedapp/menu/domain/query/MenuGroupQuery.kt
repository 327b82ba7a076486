/*
 * Holds the account, source setting and optional filters for a menu group request.
 */
package com.galrelor.brandedapp.menu.domain.query

import com.galrelor.brandedapp.core.domain.setting.Setting

class MenuGroupQuery(
    val accountName: String = "",
    private val sectionId: String? = null,
    private val sortFields: List<String>? = null,
    val source: Setting = Setting.Disabled
) {
    companion object

    /**
     * Drops null entries, so with no section id and no sort fields the map is empty; sort fields
     * [a, b] become "a,b".
     */
    fun toQueryParams(): Map<String, Any> = mapOf(
        "filter[section-id]" to sectionId,
        "sort" to sortFields?.joinToString(",")
    ).filterValues { it != null }.mapValues { it.value as Any }
}
