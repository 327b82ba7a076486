/*
 * Interfaces for SectionedListAdapter: Mapper builds rows from data items, and
 * SectionItemComparator tells SectionRows where headers go.
 */
package com.galrelor.brandedapp.common.ui.sections.items

typealias CategoryOptionItem = com.galrelor.brandedapp.common.ui.list.item.CategoryOptionItem

/**
 * A row of a sectioned list, built from a data item by a [Mapper].
 */
interface SectionItem {
    interface Mapper<in D, out T> {
        fun map(item: D): T
    }
}

/**
 * Decides where a sectioned list starts a new section (and so shows a header).
 */
interface SectionItemComparator<in D> {
    /**
     * False means no headers are shown at all.
     */
    fun hasSections(): Boolean

    /**
     * Called with each item and the non-null item before it; true puts a header before secondItem.
     */
    fun isNewSection(firstItem: D, secondItem: D): Boolean
}
