/*
 * Bundles the three coroutine dispatchers so callers can substitute others; each one defaults to
 * the standard Dispatchers instance.
 */
package com.galrelor.brandedapp.core.functional

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatcherProvider(
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
)
