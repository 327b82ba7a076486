/*
 * Collects the distinct parent categories of the given pricing options. Each category's position
 * is set in place from the menu group whose name matches after lowercasing and trimming, or to 0
 * when no group matches.
 */
package com.galrelor.brandedapp.feature.book.entity

import com.galrelor.brandedapp.menu.domain.model.MenuGroupModel
import java.util.Locale

fun Iterable<PricingOptionEntity>.extractCategories(menuGroupsList: List<MenuGroupModel>): List<CategoryOptionEntity> {
    val pricingOptionCategories = hashSetOf<CategoryOptionEntity>()
    forEach {
        val category = it.parentCategory
        category.apply {
            position = menuGroupsList.find { it.name.toLowerCase(Locale.getDefault()).trim() == category.name.toLowerCase(Locale.getDefault()).trim() }?.position ?: 0L
            pricingOptionCategories.add(category)
        }
    }

    return pricingOptionCategories.toList()
}
