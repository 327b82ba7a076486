/*
 * Passes the throwable and handler on to the util.coroutines catchAndHandle, whose result it
 * returns; @Throws declares CancellationException to Java callers.
 */
package com.galrelor.brandedapp.common.util.coroutines

import java.util.concurrent.CancellationException

@Throws(CancellationException::class)
suspend fun <T> catchAndHandle(throwable: Throwable, handler: suspend (Throwable) -> T): T =
    com.galrelor.brandedapp.util.coroutines.catchAndHandle(throwable, handler)
