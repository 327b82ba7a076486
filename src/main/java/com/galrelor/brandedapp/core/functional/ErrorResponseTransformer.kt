/*
 * Plugs API error checking into an RxJava chain through compose(), keeping the element type
 * unchanged.
 */
package com.galrelor.brandedapp.core.functional

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.core.data.remote.error.ApiErrorHandler
import com.galrelor.brandedapp.core.data.remote.error.getOrThrowException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Passes successful responses on and turns a failed one into the handler's exception.
 */
class ErrorResponseTransformer<T : ApiResponse>(
    private val errorHandler: ApiErrorHandler
) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.map { response ->
            response.getOrThrowException(errorHandler)
            // getOrThrowException is called only for its throw, and its return value is dropped.
            // The original response is emitted, and a thrown exception becomes the stream's
            // onError.
            response
        }
}
