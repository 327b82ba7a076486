package com.galrelor.brandedapp.feature.location.params

/**
 * Builds params for another page and page size, copying the social media and staff flags; filters
 * stay empty.
 */
fun DefaultPagedLocationParams.withPage(page: Int, pageSize: Int): DefaultPagedLocationParams =
    DefaultPagedLocationParams(
        page = page,
        pageSize = pageSize,
        socialMediaFilter = socialMediaFilter,
        staffFilter = staffFilter
    )
