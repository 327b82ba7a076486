package com.galrelor.brandedapp.ui2

import androidx.annotation.ColorRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

/**
 * Set [OnRefreshListener] and also set the color scheme from a color resource
 */
fun SwipeRefreshLayout.setColorAndListener(@ColorRes color: Int, refreshListener: OnRefreshListener) {
    // Only one color is given, so the refresh spinner uses it throughout.
    setColorSchemeResources(color)
    setOnRefreshListener(refreshListener)
}
