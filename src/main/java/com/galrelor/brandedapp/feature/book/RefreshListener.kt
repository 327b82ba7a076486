/*
 * Handles pull-to-refresh on the book screen by hiding the spinner at once and rebuilding the
 * fragment's views later.
 */
package com.galrelor.brandedapp.feature.book

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener(
    private val layout: SwipeRefreshLayout,
    private val fragment: BookFragment
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        layout.isRefreshing = false
        // The delay is the platform's short animation time, so the spinner can finish hiding
        // before setDetailsAndStartViews runs.
        layout.postDelayed(
            { fragment.setDetailsAndStartViews() }, layout.resources
                .getInteger(android.R.integer.config_shortAnimTime)
                .toLong()
        )
    }

}
