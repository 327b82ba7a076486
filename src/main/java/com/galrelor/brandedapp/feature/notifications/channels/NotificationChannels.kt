/*
 * Declares where channel entities come from, plus the two flags that the settings use case reads;
 * AndroidNotificationRepository implements it.
 */
package com.galrelor.brandedapp.feature.notifications.channels

import com.galrelor.brandedapp.feature.notifications.domain.NotificationChannelEntity

interface NotificationChannels {
    fun getChannels(): List<NotificationChannelEntity>

    fun isPushEnabled(): Boolean

    fun isEmailEnabled(): Boolean

    fun getDisabledChannels(): List<NotificationChannelEntity>

    companion object
}
