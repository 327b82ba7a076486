/*
 * The RxJava counterpart of composeWithResult, applied with compose().
 */
package com.galrelor.brandedapp.core.functional

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Wraps each item in Result.Success and an error in Result.Error, so the stream ends without
 * onError. The work runs on the io scheduler and results arrive on the main thread.
 */
class ResultTransformer<T> : ObservableTransformer<T, Result<T>> {
    /**
     * onErrorReturn comes after map, so errors raised upstream or inside map both become one final
     * Error item followed by completion. subscribeOn moves the subscription to io wherever it sits
     * in the chain.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<Result<T>> =
        upstream.map<Result<T>> { Result.success(it) }
            .onErrorReturn { Result.error(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
