/*
 * Reads notification state from NotificationManagerCompat and the OS version to build channel
 * entities. getChannels starts from the fixed list in getDisabledChannels. On Android O and later,
 * it replaces each status with the one that getChannel maps from the platform channel, which also
 * resolves the channel's group. Below O, the status depends only on whether the app's
 * notifications are allowed.
 */
package com.galrelor.brandedapp.feature.notifications.platform

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.galrelor.branded.vitabeautybar.R
import com.galrelor.brandedapp.feature.notifications.channels.NotificationChannels
import com.galrelor.brandedapp.feature.notifications.domain.NotificationChannelEntity
import com.galrelor.brandedapp.feature.notifications.domain.NotificationChannelGroupEntity
import com.galrelor.brandedapp.feature.notifications.domain.NotificationStatus
import com.galrelor.brandedapp.feature.notifications.platform.mapper.NotificationChannelGroupMapper
import com.galrelor.brandedapp.feature.notifications.platform.mapper.NotificationChannelMapper

class AndroidNotificationRepository(
    private val notificationManager: NotificationManagerCompat,
    private val context: Context
) : NotificationChannels {

    @SuppressLint("NewApi")
    override fun getChannels(): List<NotificationChannelEntity> {
        // On O and later, each listed id must already be registered as a platform channel, or the
        // !! throws NullPointerException. Below O, resolveDefaultStatus decides the status
        // instead.
        return getDisabledChannels().map { disabledChannel ->
            val status = if (isPushEnabled()) {
                getChannel(disabledChannel.id)!!.status
            } else {
                resolveDefaultStatus()
            }

            disabledChannel.copy(status = status)
        }
    }

    override fun isPushEnabled(): Boolean {
        // Channels exist from API 26 (O) onward; the NewApi calls in getChannel and
        // getChannelGroup sit behind this check.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    override fun isEmailEnabled(): Boolean {
        // True when the user allows this app's notifications at all; it feeds both the mapper's
        // enabled flag and resolveDefaultStatus.
        return notificationManager.areNotificationsEnabled()
    }

    override fun getDisabledChannels(): List<NotificationChannelEntity> {
        return listOf(
            NotificationChannelEntity(
                id = "APPOINTMENTS_REMINDER",
                name = context.getString(R.string.notification_channel_name_appointment_reminders),
                description = context.getString(R.string.notification_channel_desc_appointment_reminders),
                status = NotificationStatus.EnabledStatus,
                group = null,
            )
        )
    }

    @SuppressLint("NewApi")
    fun getChannel(id: String): NotificationChannelEntity? {
        // Below O there are no channels, so this returns null without querying the manager.
        if (!isPushEnabled()) return null

        return notificationManager.getNotificationChannel(id)?.let {
            // Passing the app-wide flag means that an app-level off shows as AppDisabledStatus
            // even for a channel whose own importance is on.
            NotificationChannelMapper.toDomain(it, getGroupFor(it), isEmailEnabled())
        }
    }

    @SuppressLint("NewApi")
    fun getChannelGroup(id: String): NotificationChannelGroupEntity? {
        if (!isPushEnabled()) return null

        return notificationManager.getNotificationChannelGroup(id)?.let {
            NotificationChannelGroupMapper.toDomain(it)
        }
    }

    private fun getGroupFor(channel: NotificationChannel): NotificationChannelGroupEntity? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel.group?.let { getChannelGroup(it) }
        } else null
    }

    private fun resolveDefaultStatus(): NotificationStatus {
        return if (isEmailEnabled()) NotificationStatus.EnabledStatus
               else NotificationStatus.BlockedStatus.AppDisabledStatus
    }
}
