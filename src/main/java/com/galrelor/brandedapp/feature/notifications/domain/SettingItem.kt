/*
 * Sealed base class, so channel rows and the global row can share one list.
 */
package com.galrelor.brandedapp.feature.notifications.domain

sealed class SettingItem
