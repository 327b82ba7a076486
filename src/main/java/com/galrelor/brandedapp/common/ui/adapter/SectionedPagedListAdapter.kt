/*
 * Lets an AsyncPagedListDiffer diff the paged data while the adapter shows a longer list of rows.
 * Every update callback rebuilds SectionRows from the differ's current list and reports a full
 * data change, since headers shift rows away from data positions. getItem maps a row to a data
 * index through SectionRows before reading the differ.
 */
package com.galrelor.brandedapp.common.ui.adapter

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.brandedapp.common.ui.adapter.item.DiffCallback
import com.galrelor.brandedapp.common.ui.adapter.item.ListItem
import com.galrelor.brandedapp.common.ui.sections.SectionRows
import com.galrelor.brandedapp.lists.ListAcceptor

/**
 * A paged list of D shown as rows of I, with a header row H (from the categorizer) before each
 * section. Reading a row loads the pages around it.
 */
abstract class SectionedPagedListAdapter<H : Any, I : Any, D : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<D>,
    private val categorizer: ListItem.Mapper<D, H>,
    private val itemMapper: ListItem.Mapper<D, I>,
    private val diffMapper: DiffCallback<D>
) : RecyclerView.Adapter<VH>(), ListAcceptor<D, PagedList<D>> {

    private val rows = SectionRows<D, H>()

    private val rowUpdater = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = refreshRows()
        override fun onRemoved(position: Int, count: Int) = refreshRows()
        override fun onMoved(fromPosition: Int, toPosition: Int) = refreshRows()
        override fun onChanged(position: Int, count: Int, payload: Any?) = refreshRows()
    }

    protected val differ: AsyncPagedListDiffer<D> =
        AsyncPagedListDiffer(rowUpdater, AsyncDifferConfig.Builder(diffCallback).build())

    init {
        // Set in init because stable ids can only be changed before an observer registers.
        setHasStableIds(diffMapper.hasStableIds())
    }

    private fun refreshRows() {
        // Placeholders in the paged list arrive as null: each gets a row but never a header, and
        // does not end the current section.
        rows.rebuild(differ.currentList ?: emptyList<D>(), true, diffMapper::isChanged, categorizer::map)
        notifyDataSetChanged()
    }

    override fun acceptList(list: PagedList<D>, onAccept: () -> Unit) {
        differ.submitList(list) { onAccept() }
    }

    /**
     * Counts header rows too, so it exceeds the data list size whenever sections exist.
     */
    override fun getItemCount(): Int = rows.size

    /**
     * The header (H) or item (I) shown at this row; null for a page that is not loaded yet.
     */
    fun getItem(position: Int): Any? {
        val header = rows.headerAt(position)
        return header ?: differ.getItem(rows.dataIndexAt(position))?.let { itemMapper.map(it) }
    }
}
