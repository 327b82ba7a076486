/*
 * Registers the notification settings feature: one view model, plus singletons for
 * GetNotificationSettingsUseCase and NotificationChannels, each built by its own factory object.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.notifications.NotificationSettingsViewModel
import com.galrelor.brandedapp.feature.notifications.channels.NotificationChannels
import com.galrelor.brandedapp.feature.notifications.domain.usecase.GetNotificationSettingsUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object NotificationsModule {

    fun define(dsl: Module) {
        with(dsl) {
            viewModel<NotificationSettingsViewModel>(definition = NotificationsViewModelFactory)
            // With override = false, Koin rejects a second definition of the same type instead of
            // quietly replacing the first one.
            single<GetNotificationSettingsUseCase>(override = false, definition = NotificationsRepositoryFactory)
            single<NotificationChannels>(override = false, definition = NotificationChannelFactory)
        }
    }

}
