/*
 * Maps integer status codes to named appointment states, with each constant keeping its own code.
 */
package com.galrelor.brandedapp.feature.appointments.repository.cache

enum class AppointmentStatus2(val code: Int) {
    UNKNOWN(0),
    INCOMPLETE(1),
    BOOKED(2),
    CONFIRMED(3),
    GUEST_CHECKED_IN(4),
    PAID_COMPLETE(5),
    CANCELLED(6),
    NO_SHOW(7),
    SERVICE_COMPLETED(8),
    GUEST_CHECKED_OUT(9);

    companion object {
        /**
         * Decoding is lenient: 0, negatives and any code above 9 all fall back to UNKNOWN, so
         * fromCode(12) gives UNKNOWN and this call never throws.
         */
        fun fromCode(code: Int) = when(code) {
            1 -> INCOMPLETE
            2 -> BOOKED
            3 -> CONFIRMED
            4 -> GUEST_CHECKED_IN
            5 -> PAID_COMPLETE
            6 -> CANCELLED
            7 -> NO_SHOW
            8 -> SERVICE_COMPLETED
            9 -> GUEST_CHECKED_OUT
            else -> UNKNOWN
        }
    }
}
