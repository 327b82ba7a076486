/*
 * Output of GetNotificationSettingsUseCase: the ordered rows plus the isPushEnabled() flag.
 */
package com.galrelor.brandedapp.feature.notifications.domain.usecase

import com.galrelor.brandedapp.feature.notifications.domain.SettingItem

data class NotificationSettingsResult(
    val settings: List<SettingItem>,
    val channelsManagedBySystem: Boolean,
)
