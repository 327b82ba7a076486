/*
 * Contract for switching a broadcast receiver component on or off.
 */
package com.galrelor.brandedapp.core.component

import android.content.BroadcastReceiver

interface ComponentEnabler {
    fun <T: BroadcastReceiver> setComponentEnabled(enabled: Boolean, clazz: Class<T>)
}
