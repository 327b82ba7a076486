package com.galrelor.brandedapp.feature.staff.entity

/**
 * Staff types
 */
enum class StaffType(val value: Long) {
    /**
     * value is the stored number, not the ordinal: SCHEDULED is 1 while its ordinal is 0.
     */
    SCHEDULED(1),
    FREELANCER(2)
}
