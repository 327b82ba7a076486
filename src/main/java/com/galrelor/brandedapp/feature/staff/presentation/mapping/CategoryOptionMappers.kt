/*
 * Maps a book-feature category entity to the staff presentation's CategoryOptionView, copying id
 * and name unchanged.
 */
package com.galrelor.brandedapp.feature.staff.presentation.mapping

import com.galrelor.brandedapp.feature.book.entity.CategoryOptionEntity
import com.galrelor.brandedapp.feature.staff.presentation.CategoryOptionView

fun CategoryOptionEntity.toPresentation(): CategoryOptionView {
    return CategoryOptionView(
        id = id,
        name = name
    )
}
