/*
 * Offers the Flow.composeWithResult extension as a plain function that takes the flow as its
 * argument.
 */
package com.galrelor.brandedapp.core.util

import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.composeWithResult
import kotlinx.coroutines.flow.Flow

fun <T> composeWithResult(flow: Flow<T>): Flow<Result<T>> = flow.composeWithResult()
