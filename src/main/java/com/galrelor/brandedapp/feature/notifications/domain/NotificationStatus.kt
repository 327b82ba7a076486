/*
 * Channel state: enabled, or blocked because the channel's importance is none, because its group
 * is blocked, or because the app's notifications are off.
 */
package com.galrelor.brandedapp.feature.notifications.domain

sealed class NotificationStatus {

    sealed class BlockedStatus: NotificationStatus() {
        object ChannelBlockedStatus: BlockedStatus()
        object GroupBlockedStatus: BlockedStatus()
        object AppDisabledStatus: BlockedStatus()
    }

    object EnabledStatus: NotificationStatus()
}
