/*
 * Two-value state recording whether an alarm has been shown.
 */
package com.galrelor.brandedapp.feature.alarms.model

enum class AlarmState {
    NOT_SHOWN,
    SHOWN
}
