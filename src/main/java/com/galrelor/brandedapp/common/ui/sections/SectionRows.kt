/*
 * Two parallel lists, headers and dataIndexes, always of equal length, describe every row; a
 * header row carries the index of the item it precedes.
 */
package com.galrelor.brandedapp.common.ui.sections

/**
 * The rows of a sectioned list: before the first item and before every item that starts a new
 * section comes a header built from that item. Each row keeps the index of its data item.
 */
class SectionRows<D : Any, H : Any> {
    private var headers: List<H?> = emptyList()
    private var dataIndexes: IntArray = IntArray(0)

    val size: Int get() = dataIndexes.size

    fun rebuild(items: List<D?>, withSections: Boolean, isNewSection: (D, D) -> Boolean, header: (D) -> H) {
        val newHeaders = ArrayList<H?>(items.size)
        val newIndexes = ArrayList<Int>(items.size)
        var previous: D? = null
        items.forEachIndexed { index, item ->
            if (withSections && item != null && (previous == null || isNewSection(previous!!, item))) {
                newHeaders.add(header(item))
                newIndexes.add(index)
            }
            if (item != null) previous = item
            newHeaders.add(null)
            newIndexes.add(index)
        }
        headers = newHeaders
        dataIndexes = newIndexes.toIntArray()
    }

    /**
     * The header shown at this row, or null when the row shows a data item.
     */
    fun headerAt(position: Int): H? = headers[position]

    fun dataIndexAt(position: Int): Int = dataIndexes[position]

    /**
     * The row that shows the data item at index, or -1 when there is none.
     */
    fun rowOf(index: Int): Int {
        for (position in dataIndexes.indices) {
            // A header row shares its item's index, so the null test skips it; the scan is linear
            // in the row count.
            if (dataIndexes[position] == index && headers[position] == null) return position
        }
        return -1
    }
}
