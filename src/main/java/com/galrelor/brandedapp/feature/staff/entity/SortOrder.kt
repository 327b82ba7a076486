/*
 * Five named sort keys; no ordering logic is attached here.
 */
package com.galrelor.brandedapp.feature.staff.entity

enum class SortOrder {
    ID,
    CATEGORY_NAME,
    NAME,
    CATEGORY_POSITION,
    POSITION
}
