package com.galrelor.brandedapp.feature.book

import androidx.lifecycle.f0

/**
 * Forwards every value, including null, unchanged to the wrapped function.
 */
internal class FunctionObserver<T : Any>(private val function: (T?) -> Unit) : f0<T?> {

    override fun a(parameter: T?) {
        function(parameter)
    }

}
