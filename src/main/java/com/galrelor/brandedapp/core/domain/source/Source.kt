/*
 * Maps the two load sources onto Setting values, so callers can pass a source wherever a Setting
 * is expected.
 */
package com.galrelor.brandedapp.core.domain.source

import com.galrelor.brandedapp.core.domain.setting.Setting

/**
 * Where a load reads from, in terms of [Setting]: Unset reads only the cache, Enabled the network.
 */
object Source {
    val CACHE: Setting = Setting.Unset

    val Enabled: Setting = Setting.Enabled
}
