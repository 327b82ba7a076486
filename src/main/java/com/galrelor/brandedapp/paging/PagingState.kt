package com.galrelor.brandedapp.paging

import com.galrelor.brandedapp.state.LoadState as DataState

/**
 * Each state fixes one DataState and LoadState pair. The error state reports EMPTY data with
 * COMPLETE loading, so it reads as finished with nothing shown.
 */
sealed class PagingState(
    private val dataState: DataState,
    private val loadState: LoadState
) {

    /**
     * Returns state of paging (loading, complete etc).
     * @return state of paging.
     */
    fun getLoadState() = loadState

    /**
     * Empty paging state.
     */
    object PagingStateEmpty : PagingState(DataState.EMPTY, LoadState.COMPLETE)

    /**
     * Loading paging state.
     */
    object PagingStateLoading : PagingState(DataState.EMPTY, LoadState.LOADING)

    /**
     * Loading more paging state.
     */
    object PagingStateLoadingMore :
        PagingState(DataState.WITH_DATA, LoadState.LOADING_MORE)

    /**
     * Complete paging state.
     */
    object PagingStateComplete :
        PagingState(DataState.WITH_DATA, LoadState.COMPLETE)

    /**
     * Error paging state.
     */
    class PagingStateError(private val error: Throwable) :
        PagingState(DataState.EMPTY, LoadState.COMPLETE) {

        /**
         * Returns state error.
         * @return error if it occurred.
         */
        fun getError(): Throwable = error
    }
}
