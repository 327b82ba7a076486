/*
 * Paged location params with no sort filters and a page size of 25 unless another is given; the
 * optional flags pass through unchanged.
 */
package com.galrelor.brandedapp.feature.location.params

class DefaultPagedLocationParams(
    page: Int,
    pageSize: Int = DEFAULT_PAGE_SIZE,
    socialMediaFilter: Boolean? = null,
    staffFilter: Boolean? = null
) : PagedLocationParams(
    page = page,
    pageSize = pageSize,
    filters = emptyList(),
    socialMediaFilter = socialMediaFilter,
    staffFilter = staffFilter
) {
    companion object {
        private const val DEFAULT_PAGE_SIZE = 25
    }
}
