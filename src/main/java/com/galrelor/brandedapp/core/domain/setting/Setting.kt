/*
 * Setting that is either Unset or a boolean Flag, with Disabled and Enabled as shared Flag
 * instances.
 */
package com.galrelor.brandedapp.core.domain.setting

sealed class Setting {
    object Unset : Setting()

    open class Flag(val value: Boolean = false) : Setting()

    object Disabled : Flag()
    object Enabled : Flag(true)
}
