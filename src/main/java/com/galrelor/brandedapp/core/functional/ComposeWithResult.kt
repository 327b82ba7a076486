package com.galrelor.brandedapp.core.functional

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Wraps each value in Result.Success; an error ends the flow with one Result.Error.
 */
fun <T> Flow<T>.composeWithResult(): Flow<Result<T>> =
    map<T, Result<T>> { Result.success(it) }
        .catch { emit(Result.error(it)) }
