package com.galrelor.brandedapp.core.data.remote.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Subscription key interceptor for outgoing network requests.
 *
 * @param apimSubscriptionKey the key that will be set in the required header.
 */
class SubscriptionKeyInterceptor(private val apimSubscriptionKey: String) : Interceptor
{
    companion object
    {
        private const val SUBSCRIPTION_KEY_HEADER = "Ocp-Apim-Subscription-Key"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Removing first guarantees exactly one key header, replacing any value the caller already
        // set.
        val request = chain.request().newBuilder()
            .removeHeader(SUBSCRIPTION_KEY_HEADER)
            .addHeader(SUBSCRIPTION_KEY_HEADER, apimSubscriptionKey)
            .build()

        return chain.proceed(request)
    }
}
