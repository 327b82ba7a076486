/*
 * Implementations expose a Long id, the only property this contract requires.
 */
package com.galrelor.brandedapp.shared.ui.list.item

/**
 * A list row that heads a category of options.
 */
interface CategoryOptionItem {
    val id: Long
}
