/*
 * Staff to show plus a flag for whether more exist; the defaults give an empty list and false.
 */
package com.galrelor.brandedapp.feature.book.summary

import com.galrelor.brandedapp.feature.staff.entity.StaffEntity

data class TopStaff(
    val staffList: List<StaffEntity> = emptyList(),
    val moreStaffAvailable: Boolean = false
)
