package com.galrelor.brandedapp.presentation.base.paging

/**
 * LOADING, COMPLETE or LOADING_MORE of a paged list.
 */
typealias LoadState = com.galrelor.brandedapp.paging.LoadState
