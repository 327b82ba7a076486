/*
 * Pairs a location id with its name as a category option list item.
 */
package com.galrelor.brandedapp.feature.location.view

import com.galrelor.brandedapp.shared.ui.list.item.CategoryOptionItem

data class CategoryLocationView(
        override val id: Long,
        val name: String
) : CategoryOptionItem
