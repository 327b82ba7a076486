/*
 * Declares the section-list contracts the core adapter takes: a Mapper that narrows
 * SectionItem.Mapper, and SpacerRule. It also gives CategoryOptionItem a short name in this
 * package.
 */
package com.galrelor.brandedapp.core.ui.section.items

import com.galrelor.brandedapp.common.ui.sections.items.SectionItem

typealias CategoryOptionItem = com.galrelor.brandedapp.common.ui.list.item.CategoryOptionItem

/**
 * A row of a sectioned list (see [SectionItem]).
 */
interface Appointment2 {
    interface Mapper<in D, out T> : SectionItem.Mapper<D, T>
}

/**
 * Decides where a new section (and so a header) starts.
 */
interface SpacerRule<in D> {
    fun isSpacerEnabled(): Boolean

    fun isDifferentSection(firstItem: D, secondItem: D): Boolean
}
