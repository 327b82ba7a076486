/*
 * Brackets the rest of the interceptor chain with two holder clears, one before proceeding and one
 * in finally, so a thrown exception also leaves the thread clean.
 */
package com.galrelor.android.auth.okhttp.access.holder

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Outermost interceptor: the holder's token lives exactly as long as one call.
 */
class TokenLifecycleInterceptor(private val holder: AccessTokenHolder) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Clearing first as well keeps a token that an earlier call left on this reused thread
        // from being read.
        holder.clear()
        try {
            return chain.proceed(chain.request())
        } finally {
            holder.clear()
        }
    }

    companion object {
        /**
         * Adds the interceptor to builder ahead of those added later, and returns builder.
         */
        fun build(builder: OkHttpClient.Builder, holder: AccessTokenHolder): OkHttpClient.Builder =
            builder.addInterceptor(TokenLifecycleInterceptor(holder))
    }
}
