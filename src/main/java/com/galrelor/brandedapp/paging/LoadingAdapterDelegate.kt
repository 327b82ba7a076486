/*
 * Manages a trailing loading row for a RecyclerView adapter: it inflates the row's holder, reports
 * view type 1 while loading, and tells the adapter when the row appears or disappears.
 */
package com.galrelor.brandedapp.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.vitabeautybar.R

class LoadingAdapterDelegate(@LayoutRes private val layoutRes: Int = R.layout.item_loading) {

    var isLoading: Boolean = false
        private set

    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            .run(::LoadingViewHolder)

    fun getViewType() = if (isLoading) 1 else 0

    fun setLoading(loading: Boolean, adapter: RecyclerView.Adapter<*>) {
        // Repeated calls with the same value are ignored, so the row is never inserted or removed
        // twice.
        if (isLoading == loading) return
        // Set before notifying so the adapter's itemCount already includes the row on insert and
        // excludes it on removal: with 10 items, starting inserts at 11 - 1 = 10 and stopping
        // removes at 10.
        this.isLoading = loading
        // The loading row is the last slot: it is inserted when loading starts and removed when it
        // ends.
        if (loading) adapter.notifyItemInserted(adapter.itemCount - 1) else adapter.notifyItemRemoved(adapter.itemCount)
    }
}
