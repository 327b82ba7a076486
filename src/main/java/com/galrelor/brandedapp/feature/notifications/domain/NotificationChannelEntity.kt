/*
 * One channel row in the settings list; status gives the blocking reason, and group may be null.
 */
package com.galrelor.brandedapp.feature.notifications.domain

data class NotificationChannelEntity(
    val id: String,
    val name: String,
    val description: String,
    val status: NotificationStatus,
    val group: NotificationChannelGroupEntity?,
) : SettingItem()
