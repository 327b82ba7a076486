package com.galrelor.brandedapp.feature.book.data.remote.param

import c.d.a.g_2

import com.galrelor.brandedapp.core.data.remote.SortBy

/**
 * Unless overridden, requests exclude classes, workshops and members-only items and ask for
 * employee treatment data. Paging is off by default.
 */
@g_2(generateAdapter = true)
internal data class FindTreatmentsRequest(
    val LocationID: Int,
    val EmployeeID: Int? = null,
    val RoomID: Int? = null,
    val BrandID: Int? = null,
    val CategoryID: Int? = null,
    val SubCategoryID: Int? = null,
    val UsePaging: Boolean = false,
    val PageNumber: Int? = null,
    val PageSize: Int? = null,
    val SortBy: List<SortBy>? = null,
    val AllowOnGiftCertificateSale: Boolean? = null,
    val ExcludeClassesAndWorkshops: Boolean? = true,
    val OnlyClassesAndWorkshops: Boolean? = null,
    val SkipLoadingRoomsAndEmployees: Boolean? = null,
    val ExcludeCoupleServices: Boolean? = null,
    val ExcludeMembersOnly: Boolean? = true,
    val IncludeEmployeeTreatment: Boolean? = true,
    val DurationTypeID: Int? = null
) {
    companion object
}
