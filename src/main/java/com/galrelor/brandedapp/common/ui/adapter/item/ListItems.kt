/*
 * Used by SectionedPagedListAdapter: Mapper builds header and item rows from data items, and
 * DiffCallback supplies both the section-break test for SectionRows and the stable-id flag read
 * when the adapter is created.
 */
package com.galrelor.brandedapp.common.ui.adapter.item

/**
 * A row of a sectioned paged list that shows one item.
 */
interface ListItem {
    interface Mapper<in D, out T> {
        fun map(item: D): T
    }
}

/**
 * A section header row of a sectioned paged list.
 */
interface HeaderItem

/**
 * Decides where a new section starts, and how the list reports changes.
 */
interface DiffCallback<in D> {
    /**
     * Whether row changes should be animated.
     */
    fun shouldAnimate(): Boolean

    fun hasStableIds(): Boolean

    /**
     * True when secondItem, following firstItem, starts a new section.
     */
    fun isChanged(firstItem: D, secondItem: D): Boolean
}
