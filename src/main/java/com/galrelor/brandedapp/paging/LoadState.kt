/*
 * Progress of a paged load: initial load, finished, or fetching a further page.
 */
package com.galrelor.brandedapp.paging

enum class LoadState {
    LOADING,
    COMPLETE,
    LOADING_MORE
}
