/*
 * Channel group as read from the platform; blocked is always false below Android P.
 */
package com.galrelor.brandedapp.feature.notifications.domain

data class NotificationChannelGroupEntity(
    val id: String,
    val name: String,
    val blocked: Boolean,
)
