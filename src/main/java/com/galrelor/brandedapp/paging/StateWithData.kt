package com.galrelor.brandedapp.paging

/**
 * Pairs the latest paging state with the latest page data; one is emitted per change of either
 * side.
 */
class StateWithData<T>(private val state: PagingState, private val data: PagingData<T>) {

    /**
     * Returns paged list data.
     * @return paged list data.
     */
    fun getData(): PagingData<T> = data

    /**
     * Returns paging state.
     * @return paging state
     */
    fun getState(): PagingState = state
}
