/*
 * Adapts a Kotlin lambda to a LiveData Observer, passing every changed value, including null,
 * straight through.
 */
package com.galrelor.brandedapp.feature.book

import androidx.lifecycle.Observer

internal class FunctionObserver<T : Any>(private val function: (T?) -> Unit) : Observer<T?> {

    override fun onChanged(parameter: T?) {
        function(parameter)
    }

}
