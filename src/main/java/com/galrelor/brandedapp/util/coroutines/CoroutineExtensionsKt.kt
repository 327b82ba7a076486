package com.galrelor.brandedapp.util.coroutines

import java.util.concurrent.CancellationException

/**
 * Cancellation is rethrown so the coroutine stays cancelled; only other errors reach the handler.
 */
@Throws(CancellationException::class)
internal suspend fun <T> Throwable.catchAndHandle(handler: suspend (Throwable) -> T): T =
    if (this is CancellationException) {
        throw this
    } else {
        handler(this)
    }
