/*
 * Gates delivery through one shared pending flag: setValue raises it, and each wrapped observer
 * clears it before passing the value on.
 */
package com.galrelor.brandedapp.core.functional

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that delivers each value once: after one observer has received it, a new observer
 * (e.g. after a rotation) does not get it again.
 */
class SingleEventLiveData<T> : MutableLiveData<T>() {
    /**
     * One flag serves every observer, not one flag per observer.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        // The flag must be raised before super.setValue, because LiveData dispatches to active
        // observers inside that call.
        pending.set(true)
        super.setValue(value)
    }
}
