package com.galrelor.brandedapp.feature.alarms.pending

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity

/**
 * Defines a system-level pending intent.
 */
data class PendingIntentProxy(
        val alarmEntity: AlarmEntity,
        val requestCode: Int,
        val intent: ServiceIntentProxy<out AlarmEntity>,
        val flags: Int
) {
    /**
     * Retains a reference to the resolved [PendingIntent].
     */
    private var pendingIntent: PendingIntent? = null

    /**
     * Generates a [PendingIntent] based on the SDK version and the current parameters. Note that if [pendingIntent]
     * is already filled, it is returned instead.
     *
     * @param context the application [Context]
     */
    private fun createPendingIntent(context: Context): PendingIntent? =
        when {
            // Android O and later get a foreground-service PendingIntent. Older versions get a
            // plain service one.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                // The field is declared in the class body, so equals, hashCode and copy ignore it.
                pendingIntent ?: PendingIntent.getForegroundService(context, requestCode, intent.buildIntent(context), flags)
            }
            else -> {
                pendingIntent ?: PendingIntent.getService(context, requestCode, intent.buildIntent(context), flags)
            }
        }

    /**
     * Resolves an appropriate [PendingIntent], based on the current parameters. Note that if [pendingIntent] is already
     * filled, it is returned instead.
     *
     * If the SDK version is high enough, we use foreground services. Otherwise, we use the standard background
     * services.
     *
     * @param context the application [Context]
     */
    fun resolvePendingIntent(context: Context): PendingIntent? {
        // The result is stored and reused by later calls. A null result is stored too, so the next
        // call tries again.
        pendingIntent = createPendingIntent(context)
        return pendingIntent
    }
}
