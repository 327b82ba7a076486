/*
 * Routes a caught Throwable to a suspending handler but rethrows CancellationException, so
 * coroutine cancellation keeps propagating instead of being handled as an error.
 */
package com.galrelor.brandedapp.util.coroutines

import java.util.concurrent.CancellationException

@Throws(CancellationException::class)
internal suspend fun <T> Throwable.catchAndHandle(handler: suspend (Throwable) -> T): T =
    if (this is CancellationException) {
        // Rethrown unchanged; the handler never runs.
        throw this
    } else {
        handler(this)
    }

/**
 * The same as [Throwable.catchAndHandle], called with the throwable as an argument.
 */
@JvmName("catchAndHandleThrowable")
@Throws(CancellationException::class)
suspend fun <T> catchAndHandle(throwable: Throwable, handler: suspend (Throwable) -> T): T =
    throwable.catchAndHandle(handler)
