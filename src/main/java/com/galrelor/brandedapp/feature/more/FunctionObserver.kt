package com.galrelor.brandedapp.feature.more

import androidx.lifecycle.Observer

/**
 * Forwards every observed value to the given block.
 */
internal class FunctionObserver(private val block: (any: Any?) -> Any) : Observer<Any> {
    /**
     * The block's return value is discarded, and a null value is passed through unchanged.
     */
    override fun onChanged(t: Any?) {
        block(t)
    }
}
