/*
 * Settings row the use case appends when isEmailEnabled() reports false.
 */
package com.galrelor.brandedapp.feature.notifications.domain

data class GlobalNotificationSetting(
    val enabled: Boolean
) : SettingItem()
