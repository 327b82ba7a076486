/*
 * Describes the request body for finding treatments at a location, with a Moshi-generated JSON
 * adapter; only locationId is required, and every other filter has a default.
 */
package com.galrelor.brandedapp.feature.book.data.remote.param

import com.squareup.moshi.JsonClass

import com.galrelor.brandedapp.core.data.remote.SortBy

/**
 * By default, classes, workshops and members-only treatments are excluded, and employee treatments
 * are included.
 */
@JsonClass(generateAdapter = true)
data class FindTreatmentsRequest(
    val locationId: Int,
    val employeeId: Int? = null,
    val roomId: Int? = null,
    val brandId: Int? = null,
    val categoryId: Int? = null,
    val subCategoryId: Int? = null,
    val usePaging: Boolean = false,
    val pageNumber: Int? = null,
    val pageSize: Int? = null,
    val sortBy: List<SortBy>? = null,
    val allowOnGiftCertificateSale: Boolean? = null,
    val excludeClassesAndWorkshops: Boolean? = true,
    val onlyClassesAndWorkshops: Boolean? = null,
    val skipLoadingRoomsAndEmployees: Boolean? = null,
    val excludeCoupleServices: Boolean? = null,
    val excludeMembersOnly: Boolean? = true,
    val includeEmployeeTreatment: Boolean? = true,
    val durationTypeId: Int? = null
) {
    /**
     * The empty companion lets extension functions be declared on FindTreatmentsRequest.Companion.
     */
    companion object
}
