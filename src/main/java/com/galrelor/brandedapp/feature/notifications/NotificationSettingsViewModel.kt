/*
 * Keeps the latest notification settings result in LiveData for the fragment. loadSettings runs
 * the use case synchronously and assigns the value directly, so it has to be called on the main
 * thread.
 */
package com.galrelor.brandedapp.feature.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrelor.brandedapp.feature.notifications.domain.usecase.GetNotificationSettingsUseCase
import com.galrelor.brandedapp.feature.notifications.domain.usecase.NotificationSettingsResult

class NotificationSettingsViewModel(private val getNotificationSettings: GetNotificationSettingsUseCase) :
    ViewModel() {

    private val mutableSettings = MutableLiveData<NotificationSettingsResult>()
    /**
     * Read-only view of the same holder, so only loadSettings can publish a result.
     */
    val settings: LiveData<NotificationSettingsResult> = mutableSettings

    fun loadSettings(){
        mutableSettings.value = getNotificationSettings.invoke()
    }

}
