/*
 * Answers the Checkable question by reading the ConnectivityManager's active network on every
 * access, so the value follows connectivity changes instead of being cached.
 */
package com.galrelor.brandedapp.core.data.remote.interceptor

import android.content.Context
import android.net.ConnectivityManager
import com.galrelor.brandedapp.core.domain.setting.Checkable

/**
 * The network monitor that [NetworkConnectivityInterceptor] asks: enabled while the device has a
 * connected network.
 */
class NetworkMonitor(context: Context) : Checkable {
    /**
     * If no manager is returned, isEnabled is always false.
     */
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    @Suppress("DEPRECATION")
    override val isEnabled: Boolean
        get() = connectivityManager?.activeNetworkInfo?.isConnected == true
}
