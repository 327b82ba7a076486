/*
 * Turns a top-staff request into a first-page staff query whose page size equals the requested
 * limit.
 */
package com.galrelor.brandedapp.feature.book.topdata

import com.galrelor.brandedapp.feature.book.param.GetTopStaffParam
import com.galrelor.brandedapp.feature.staff.data.params.FindStaffParam

fun GetTopStaffParam.toFindStaffParam() = FindStaffParam(
    page = 0,
    pageSize = limit,
    locationId = this.locationId
)
