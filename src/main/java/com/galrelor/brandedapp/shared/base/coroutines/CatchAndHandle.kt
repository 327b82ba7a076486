/*
 * Offers the util.coroutines catchAndHandle as a Throwable extension, passing the receiver on as
 * the throwable the handler gets.
 */
package com.galrelor.brandedapp.shared.base.coroutines

import java.util.concurrent.CancellationException

@Throws(CancellationException::class)
suspend fun <T> Throwable.catchAndHandle(handler: suspend (Throwable) -> T): T =
    com.galrelor.brandedapp.util.coroutines.catchAndHandle(this, handler)
