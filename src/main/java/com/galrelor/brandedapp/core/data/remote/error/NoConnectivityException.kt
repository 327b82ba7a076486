package com.galrelor.brandedapp.core.data.remote.error

import java.io.IOException

/**
 * Thrown by NetworkConnectivityInterceptor when the device has no network.
 */
class NoConnectivityException : IOException("No network connection")
