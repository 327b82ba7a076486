package com.galrelor.brandedapp.common.ui.list.item

/**
 * A row of a sectioned list that shows one item (not a section header).
 */
interface AppointmentItem

/**
 * A section header row of a sectioned list.
 */
interface CategoryOptionItem {
    val id: Long
}
