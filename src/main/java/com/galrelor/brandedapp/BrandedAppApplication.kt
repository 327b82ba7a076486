/*
 * Abstract application base that installs MultiDex when the base context attaches. In onCreate it
 * sets up vector compat and ThreeTen, then starts Koin with modules built from four URLs and any
 * extra modules the subclass supplies. It then runs the subclass hook and creates notification
 * channels. Koin must start before initExtras and the channel lookup, since both may resolve
 * dependencies from it.
 */
package com.galrelor.brandedapp

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.multidex.MultiDex
import com.jakewharton.threetenabp.AndroidThreeTen
import com.galrelor.brandedapp.core.di.buildModules
import com.galrelor.brandedapp.feature.notifications.channels.NotificationChannels
import com.galrelor.brandedapp.feature.notifications.platform.mapper.NotificationChannelMapper
import okhttp3.HttpUrl
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module

@SuppressLint("Registered")
abstract class BrandedAppApplication : Application() {

    abstract fun primaryClient(): HttpUrl
    abstract fun secondaryClient(): HttpUrl
    abstract fun tertiaryClient(): HttpUrl
    abstract fun quaternaryClient(): HttpUrl
    protected open fun getInitializers(): Array<Module> = emptyArray()
    protected open fun initExtras() {}

    @Suppress("MagicNumber")
    private fun createNotificationChannels(notificationRepository: NotificationChannels) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat.from(applicationContext).createNotificationChannels(notificationRepository.getDisabledChannels().map {
                NotificationChannelMapper.toPlatform(it)
            })
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        AndroidThreeTen.init(this)

        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@BrandedAppApplication)
            // The URLs are passed by position in the order primary, tertiary, secondary,
            // quaternary, and changing that order changes which URL each module receives.
            // getInitializers is passed as a reference, so buildModules chooses when to call it.
            modules(
                buildModules(
                    primaryClient(),
                    tertiaryClient(),
                    secondaryClient(),
                    quaternaryClient(),
                    ::getInitializers
                )
            )
        }

        initExtras()
        // get() resolves NotificationChannels from the Koin graph started above; channels are
        // created only on API 26 and later.
        createNotificationChannels(get())
    }
}
