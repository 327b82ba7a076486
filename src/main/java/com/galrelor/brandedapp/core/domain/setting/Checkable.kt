/*
 * Read-only flag that tells whether something is enabled.
 */
package com.galrelor.brandedapp.core.domain.setting

interface Checkable {
    val isEnabled: Boolean
}
