/*
 * Supplies NotificationChannels as an AndroidNotificationRepository built from the Android context
 * and a NotificationManagerCompat wrapping that same context.
 */
package com.galrelor.brandedapp.core.di

import androidx.core.app.NotificationManagerCompat
import com.galrelor.brandedapp.feature.notifications.channels.NotificationChannels
import com.galrelor.brandedapp.feature.notifications.platform.AndroidNotificationRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NotificationChannelFactory : (Scope, DefinitionParameters) -> NotificationChannels {
    override fun invoke(scope: Scope, parameterInfo: DefinitionParameters): NotificationChannels {
        // androidContext() throws if Koin was started without an Android context, so this factory
        // needs one to have been registered.
        return AndroidNotificationRepository(
            notificationManager = NotificationManagerCompat.from(scope.androidContext()),
            context = scope.androidContext(),
        )
    }
}
