package com.galrelor.brandedapp.feature.book

import e.a.a0.g_2

/**
 * Passes each received value, null included, straight to the wrapped function.
 */
internal class FunctionConsumer<T : Any>(private val function: (T?) -> Unit) : g_2<T?> {

    override fun d(parameter: T?) {
        function(parameter)
    }

}
