package com.galrelor.brandedapp.common.ui.list.item

/**
 * A row of a sectioned list that shows one item (not a section header).
 */
typealias AppointmentItem = com.galrelor.brandedapp.shared.ui.list.item.AppointmentItem

/**
 * A section header row of a sectioned list.
 */
typealias CategoryOptionItem = com.galrelor.brandedapp.shared.ui.list.item.CategoryOptionItem
