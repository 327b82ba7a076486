/*
 * Builds the settings screen's rows from the repository's channels and adds one
 * GlobalNotificationSetting row after them when isEmailEnabled() is false. It also reports
 * isPushEnabled() as channelsManagedBySystem. The param is ignored, so null and Unit behave the
 * same.
 */
package com.galrelor.brandedapp.feature.notifications.domain.usecase

import com.galrelor.brandedapp.core.domain.function.Invocable
import com.galrelor.brandedapp.feature.notifications.channels.NotificationChannels
import com.galrelor.brandedapp.feature.notifications.domain.GlobalNotificationSetting
import com.galrelor.brandedapp.feature.notifications.domain.SettingItem

class GetNotificationSettingsUseCase(
    private val notificationRepository: NotificationChannels,
) : Invocable<Unit, NotificationSettingsResult> {

    override fun invoke(param: Unit?): NotificationSettingsResult {
        // Copied into a mutable SettingItem list so that the global row can be appended at the
        // end.
        val settings = notificationRepository.getChannels().toMutableList<SettingItem>()

        if (!notificationRepository.isEmailEnabled()) {
            settings.add(GlobalNotificationSetting(enabled = false))
        }

        return NotificationSettingsResult(
            settings = settings,
            channelsManagedBySystem = notificationRepository.isPushEnabled()
        )
    }
}
