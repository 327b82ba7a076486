package com.galrelor.brandedapp.feature.more

import androidx.lifecycle.f0

/**
 * Forwards every observed value to the given block.
 */
internal class FunctionObserver(private val block: (any: Any?) -> Any) : f0<Any> {
    /**
     * The block's return value is discarded, and a null value is passed through unchanged.
     */
    override fun a(t: Any?) {
        block(t)
    }
}
