/*
 * Presentation model for a category option: the id that CategoryOptionItem requires, plus a
 * display name.
 */
package com.galrelor.brandedapp.feature.staff.presentation

import com.galrelor.brandedapp.common.ui.list.item.CategoryOptionItem

data class CategoryOptionView(
    override val id: Long,
    val name: String
) : CategoryOptionItem
