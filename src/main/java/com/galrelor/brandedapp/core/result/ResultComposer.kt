/*
 * Does the same wrapping as ResultTransformer but without subscribeOn or observeOn, so threading
 * is whatever the caller's chain sets. An error becomes one final Error item, and the stream then
 * completes.
 */
package com.galrelor.brandedapp.core.result

import com.galrelor.brandedapp.core.functional.Result
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Wraps each item in Result.Success and an error in Result.Error, on the caller's schedulers.
 */
class ResultComposer<T> : ObservableTransformer<T, Result<T>> {
    override fun apply(upstream: Observable<T>): ObservableSource<Result<T>> =
        upstream.map<Result<T>> { Result.success(it) }
            .onErrorReturn { Result.error(it) }
}
