/*
 * Same row scheme as the paged adapter, for a plain List diffed by AsyncListDiffer. Each update
 * callback rebuilds SectionRows from the current list, using the comparator for section breaks and
 * headerMapper for header rows, then reports a full change. Positions taken by getItem and
 * returned by toAdapterPosition are row positions, which count header rows.
 */
package com.galrelor.brandedapp.common.ui.sections

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.brandedapp.common.ui.sections.items.SectionItem
import com.galrelor.brandedapp.common.ui.sections.items.SectionItemComparator
import com.galrelor.brandedapp.lists.ListAcceptor

/**
 * A list of D shown as rows of I, with a header row H before each section. The data list is
 * diffed in the background; the rows are rebuilt whenever it changes.
 */
abstract class SectionedListAdapter<H : Any, I : Any, D : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<D>,
    private val headerMapper: SectionItem.Mapper<D, H>,
    private val itemMapper: SectionItem.Mapper<D, I>,
    private val comparator: SectionItemComparator<D>
) : RecyclerView.Adapter<VH>(), ListAcceptor<D, List<D>> {

    private val rows = SectionRows<D, H>()

    private val rowUpdater = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = refreshRows()
        override fun onRemoved(position: Int, count: Int) = refreshRows()
        override fun onMoved(fromPosition: Int, toPosition: Int) = refreshRows()
        override fun onChanged(position: Int, count: Int, payload: Any?) = refreshRows()
    }

    protected val differ: AsyncListDiffer<D> =
        AsyncListDiffer(rowUpdater, AsyncDifferConfig.Builder(diffCallback).build())

    private fun refreshRows() {
        // When hasSections is false, no headers are built and rows match data items one to one.
        rows.rebuild(differ.currentList, comparator.hasSections(), comparator::isNewSection, headerMapper::map)
        notifyDataSetChanged()
    }

    override fun acceptList(list: List<D>, onAccept: () -> Unit) {
        // onAccept runs once the differ has committed the new list.
        differ.submitList(list) { onAccept() }
    }

    override fun getItemCount(): Int = rows.size

    /**
     * The header (H) or item (I) shown at this row.
     */
    fun getItem(position: Int): Any {
        val header = rows.headerAt(position)
        return header ?: itemMapper.map(differ.currentList[rows.dataIndexAt(position)])
    }

    fun itemAt(position: Int): Any = getItem(position)

    /**
     * The row showing the data item at index (headers count in it), or -1.
     */
    fun toAdapterPosition(index: Int): Int = if (index < 0) RecyclerView.NO_POSITION else rows.rowOf(index)
}
