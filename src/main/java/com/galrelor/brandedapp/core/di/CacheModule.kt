/*
 * Registers remote-config singletons into the given Koin module, so each is created once per
 * container. Each constructor argument comes from get() by type, so every required type needs one
 * unqualified definition.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.config.data.RemoteConfigManager
import com.galrelor.brandedapp.feature.config.data.RemoteConfigRepositoryImpl
import com.galrelor.brandedapp.feature.config.data.platform.FirebaseRemoteConfigManager
import com.galrelor.brandedapp.feature.config.data.RemoteConfigService
import com.galrelor.brandedapp.feature.config.domain.RemoteConfigRepository
import com.galrelor.brandedapp.feature.config.domain.interactor.GetAppointmentRefreshInterval
import org.koin.core.module.Module

object CacheModule {

    fun registerDefinitions(module: Module) {
        // Bound to the RemoteConfigManager interface, so lookups for that type receive this
        // FirebaseRemoteConfigManager.
        module.single<RemoteConfigManager> { FirebaseRemoteConfigManager() }
        module.single {
            RemoteConfigService(get())
        }
        module.single<RemoteConfigRepository> {
            RemoteConfigRepositoryImpl(get())
        }

        module.single { GetAppointmentRefreshInterval(get()) }
    }
}
