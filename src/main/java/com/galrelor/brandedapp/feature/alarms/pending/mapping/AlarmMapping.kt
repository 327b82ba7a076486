package com.galrelor.brandedapp.feature.alarms.pending.mapping

import android.app.PendingIntent
import com.galrelor.brandedapp.feature.alarms.pending.PendingIntentProxy
import com.galrelor.brandedapp.feature.alarms.pending.ServiceIntentProxy
import com.galrelor.brandedapp.feature.alarms.model.AlarmEntity

/**
 * Utility for generating implementation-specific [PendingIntent] based on an [AlarmEntity]-implementing type and a
 * [ServiceIntentProxy].
 *
 * @param noCreate indication whether the [PendingIntent] to be generated is a "no-create" variant
 */
internal fun AlarmEntity.toPlatform(
        intent: ServiceIntentProxy<out AlarmEntity>,
        noCreate: Boolean
) = PendingIntentProxy(
        alarmEntity = this,
        requestCode = domainId.toInt(),
        intent = intent,
        flags = if (noCreate) {
            // Only looks up an existing PendingIntent. When none matches, resolvePendingIntent
            // returns null and cancel skips it.
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        } else {
            // Reuses a matching PendingIntent and replaces its extras with those of the new
            // intent. Immutable, as Android 12 and later require a mutability flag.
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        }
)

/**
 * Utility for converting a [Map] of [AlarmEntity] to [ServiceIntentProxy] into a list of the implementation-specific
 * [PendingIntentProxy].
 */
internal fun Map<AlarmEntity, ServiceIntentProxy<AlarmEntity>>.toPlatform(noCreate: Boolean) =
        map {
            // Each map entry yields one proxy. An empty map gives an empty list.
            it.key.toPlatform(it.value, noCreate)
        }
