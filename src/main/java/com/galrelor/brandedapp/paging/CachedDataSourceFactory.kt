package com.galrelor.brandedapp.paging

import androidx.paging.DataSource
import androidx.paging.DataSource.InvalidatedCallback
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * A data source [DataSource.Factory] wrapper helper that allows us to cache
 * the most recent instance created by the [DataSource.Factory.create] method.
 *
 * @property factory base data source factory. Used to create the instance
 * on demand.
 * @property invalidationCallbacks array of invalidation callbacks that
 * to be attached to each new [DataSource] instance.
 */
class CachedDataSourceFactory<Key : Any, Value : Any>(
    private val factory: DataSource.Factory<Key, Value>,
    private vararg val invalidationCallbacks: InvalidatedCallback
) : DataSource.Factory<Key, Value>() {

    /**
     * Previously used [DataSource] instance.
     */
    var currentSource: DataSource<Key, Value>? = null
        private set

    /**
     * Internal invalidation callback. Logs the invalidated
     * [currentSource].
     */
    private val invalidationCallback = InvalidatedCallback {
        Timber.i("DataSource $currentSource was invalidated.")
    }

    /**
     * withDisposables gives a callback that clears the given composite. Pass it in
     * invalidationCallbacks to dispose work tied to the current source when it is invalidated.
     */
    companion object CachedDataSourceCompanion {
        fun withDisposables(
            disposables: CompositeDisposable
        ): InvalidatedCallback = DisposingInvalidationCallback(disposables)

        /**
         * Invalidation callback that clears provided composite.
         */
        private class DisposingInvalidationCallback(
            private val disposables: CompositeDisposable
        ) : InvalidatedCallback {
            override fun onInvalidated() {
                // clear disposes the current members but leaves the composite usable for later
                // additions.
                disposables.clear()
            }
        }
    }

    /**
     * Causes the [factory] to create the new [DataSource] instance, attach
     * to it the invalidation callbacks and cache the new instance.
     *
     * @return the new DataSource instance.
     */
    override fun create(): DataSource<Key, Value> {
        // The same callback instances go onto every source. Detaching them from the previous one
        // means its later invalidation no longer fires them.
        currentSource?.let {
            it.removeInvalidatedCallback(invalidationCallback)
            for (callback in invalidationCallbacks) {
                it.removeInvalidatedCallback(callback)
            }
        }
        val newDataSource = factory.create()
        newDataSource.addInvalidatedCallback(invalidationCallback)
        for (callback in invalidationCallbacks) {
            newDataSource.addInvalidatedCallback(callback)
        }
        // currentSource always refers to the most recently created source.
        currentSource = newDataSource
        return newDataSource
    }


}
