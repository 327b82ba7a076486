/*
 * Creates GetNotificationSettingsUseCase, resolving its notificationRepository argument by type
 * from the scope; NotificationsModule registers the result as a singleton.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.notifications.domain.usecase.GetNotificationSettingsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationsRepositoryFactory : (Scope, DefinitionParameters) -> GetNotificationSettingsUseCase {
    override fun invoke(scope: Scope, parameterInfo: DefinitionParameters): GetNotificationSettingsUseCase {
        return GetNotificationSettingsUseCase(
            notificationRepository = scope.get(),
        )
    }
}
