/*
 * Enabled state that callers can both read and change.
 */
package com.galrelor.brandedapp.core.domain.setting

interface Switchable {
    var isEnabled: Boolean
}
