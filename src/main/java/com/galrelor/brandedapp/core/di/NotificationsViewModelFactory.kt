/*
 * Creates NotificationSettingsViewModel with its single constructor argument resolved by type;
 * NotificationsModule registers it through viewModel.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.notifications.NotificationSettingsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationsViewModelFactory : (Scope, DefinitionParameters) -> NotificationSettingsViewModel {
    override fun invoke(scope: Scope, parameterInfo: DefinitionParameters): NotificationSettingsViewModel {
        return NotificationSettingsViewModel(scope.get())
    }
}
