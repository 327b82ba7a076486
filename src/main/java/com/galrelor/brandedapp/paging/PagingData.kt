package com.galrelor.brandedapp.paging

import androidx.paging.PagedList

/**
 * Represents paging data. Wraps a paged list, which may be null.
 *
 * @param source paging data to map.
 */
class PagingData<T>(private val source: PagedList<T>?) {

    /**
     * Returns paged list data.
     * @return paged list data.
     */
    fun getSource(): PagedList<T>? = source
}
