/*
 * Holds one page of menu groups plus paging totals; Moshi reads and writes it through
 * MenuGroupsResponseJsonAdapter.
 */
package com.galrelor.brandedapp.feature.common.data.remote.result

import com.galrelor.brandedapp.feature.common.data.remote.MenuGroup
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuGroupsResponse(val TotalPages: Int, val TotalResultsCount: Int, val Data: List<MenuGroup>)
