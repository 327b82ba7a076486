/*
 * Gives cached alarm states integer codes and reads codes back into states.
 */
package com.galrelor.brandedapp.feature.alarms.data.cache

enum class CachedAlarmState(val code: Int) {
    NOT_SHOWN(1),
    SHOWN(2);

    companion object {

        /**
         * Only code 1 gives NOT_SHOWN; 2 and any unknown code, such as 0 or 9, give SHOWN.
         */
        fun fromCode(code: Int): CachedAlarmState = when (code) {
            NOT_SHOWN.code -> NOT_SHOWN
            else -> SHOWN
        }
    }
}
