/*
 * Whichever constant is chosen tells a staff query the single field that orders its results.
 */
package com.galrelor.brandedapp.feature.staff.entity

/**
 * Staff columns a staff query can be sorted by.
 */
enum class StaffSortField {
    ID,
    FIRST_NAME,
    LAST_NAME,
    RANK
}
