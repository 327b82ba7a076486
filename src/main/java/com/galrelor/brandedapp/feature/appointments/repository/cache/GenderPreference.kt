/*
 * Gender preference for a booking, with each constant holding a numeric id.
 */
package com.galrelor.brandedapp.feature.appointments.repository.cache

enum class GenderPreference(val id: Long) {
    SPECIFIC(0),
    ANY(1),
    ANY_MALE(2),
    ANY_FEMALE(3);

    companion object {
        /**
         * Decoding is strict: any id other than 0 to 3 throws IllegalArgumentException, for
         * example fromId(4).
         */
        fun fromId(id: Long): GenderPreference = when(id) {
            0L -> SPECIFIC
            1L -> ANY
            2L -> ANY_MALE
            3L -> ANY_FEMALE
            else -> {
                throw IllegalArgumentException("Invalid id: $id")
            }
        }
    }
}
