package com.galrelor.brandedapp.core.data.remote.interceptor

import com.galrelor.brandedapp.core.data.remote.error.NoConnectivityException
import com.galrelor.brandedapp.core.domain.setting.Checkable
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An interceptor implementation to detect if the network is not available.
 */
class NetworkConnectivityInterceptor(private val networkMonitor: Checkable) : Interceptor {

    /**
     * Interceptor method to check and prevent request execution if there is no network connection.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Checked before proceeding, so offline calls fail without the request reaching later
        // interceptors or the network.
        if (!networkMonitor.isEnabled) {
            throw NoConnectivityException()
        }

        // When connected, the request goes on unchanged.
        return chain.proceed(chain.request())
    }
}
