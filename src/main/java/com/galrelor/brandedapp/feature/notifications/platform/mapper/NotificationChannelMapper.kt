package com.galrelor.brandedapp.feature.notifications.platform.mapper

import android.app.NotificationChannel
import android.app.NotificationManager
import com.galrelor.brandedapp.feature.notifications.domain.NotificationChannelEntity
import com.galrelor.brandedapp.feature.notifications.domain.NotificationChannelGroupEntity
import com.galrelor.brandedapp.feature.notifications.domain.NotificationStatus

object NotificationChannelMapper {

    fun toDomain(
        channel: NotificationChannel,
        group: NotificationChannelGroupEntity?,
        enabled: Boolean
    ): NotificationChannelEntity {
        // Order matters: app-wide off wins over everything, then a blocked group, which stops
        // every channel in it whatever the channel's own importance.
        val status = when {
            !enabled -> NotificationStatus.BlockedStatus.AppDisabledStatus
            group?.blocked == true -> NotificationStatus.BlockedStatus.GroupBlockedStatus
            // Any importance above IMPORTANCE_NONE, for example IMPORTANCE_LOW, counts as enabled;
            // only IMPORTANCE_NONE falls through to ChannelBlockedStatus.
            channel.importance != NotificationManager.IMPORTANCE_NONE -> NotificationStatus.EnabledStatus
            else -> NotificationStatus.BlockedStatus.ChannelBlockedStatus
        }

        return NotificationChannelEntity(
            id = channel.id,
            name = channel.name.toString(),
            description = channel.description ?: "",
            status = status,
            group = group,
        )
    }

    fun toPlatform(entity: NotificationChannelEntity): NotificationChannel {
        val channel = NotificationChannel(
            /* id = */ entity.id,
            /* name = */ entity.name,
            /* importance = */ NotificationManager.IMPORTANCE_DEFAULT,
        )

        return channel
    }
}
