/*
 * The columns that a pricing option search can sort by.
 */
package com.galrelor.brandedapp.feature.book.entity

enum class PricingOptionColumn {
    ID,
    CATEGORY_NAME,
    NAME,
    CATEGORY_POSITION,
    POSITION
}
