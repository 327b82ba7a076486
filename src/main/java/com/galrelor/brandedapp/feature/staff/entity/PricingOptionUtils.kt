/*
 * Collects each option's parentCategory, with duplicates removed by CategoryOptionEntity equality;
 * result order follows the hash set.
 */
package com.galrelor.brandedapp.feature.staff.entity

import com.galrelor.brandedapp.feature.book.entity.CategoryOptionEntity

fun Iterable<StaffPricingOptionEntity>.extractGroups(): List<CategoryOptionEntity> {
    val categories = hashSetOf<CategoryOptionEntity>()
    forEach { option -> categories.add(option.parentCategory) }
    return categories.toList()
}
