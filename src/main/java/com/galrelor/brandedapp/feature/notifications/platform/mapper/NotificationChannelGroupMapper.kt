/*
 * Converts a platform channel group into the domain entity. isBlocked only exists from Android P,
 * so on older versions the group always reads as not blocked.
 */
package com.galrelor.brandedapp.feature.notifications.platform.mapper

import android.app.NotificationChannelGroup
import android.os.Build
import com.galrelor.brandedapp.feature.notifications.domain.NotificationChannelGroupEntity

object NotificationChannelGroupMapper {

    fun toDomain(group: NotificationChannelGroup): NotificationChannelGroupEntity {
        return NotificationChannelGroupEntity(
            id = group.id,
            name = group.name.toString(),
            blocked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) group.isBlocked else false,
        )
    }
}
