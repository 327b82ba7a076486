/*
 * Turns a manifest-declared broadcast receiver on or off at runtime through the package manager.
 * The receiver is resolved to a component name within the application's own package. Its current
 * enabled setting is read and logged before the new state is written. When no package manager is
 * available, the safe calls skip both the read and the write.
 */
package com.galrelor.brandedapp.core.component

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import timber.log.Timber

class ReceiverComponentEnabler(private val applicationContext: Context) :
    ComponentEnabler {
    override fun <T : BroadcastReceiver> setComponentEnabled(
        enabled: Boolean,
        clazz: Class<T>
    ) {
        val name = ComponentName(applicationContext, clazz)
        // The setting is read only so it can be logged.
        val currentState = applicationContext.packageManager?.getComponentEnabledSetting(name)

        Timber.tag("AppointmentAlarms").d(
            "setComponentState() called with: enabled = [%s], clazz = [%s]. Currently enabled = %s",
            enabled,
            clazz,
            currentState
        )

        val componentState =
            if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        applicationContext.packageManager?.setComponentEnabledSetting(
            name,
            componentState,
            PackageManager.DONT_KILL_APP
        )
    }
}
