/*
 * One token slot per thread through a ThreadLocal: a value set on one thread is never seen by
 * another, and reads return null until something is set.
 */
package com.galrelor.android.auth.okhttp.access.holder

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

/**
 * The token the running call was authorized with. OkHttp runs a call's interceptor chain on one
 * thread, so the token is kept per thread; TokenLifecycleInterceptor clears it when the call ends.
 */
class AccessTokenHolder {
    private val current = ThreadLocal<AccessToken?>()

    var token: AccessToken?
        get() = current.get()
        set(value) = current.set(value)

    fun clear() = current.remove()
}
