/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing every value, including null, straight
 * through.
 */
package com.galrelor.brandedapp.feature.book

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T : Any>(private val function: (T?) -> Unit) : Consumer<T?> {

    override fun accept(parameter: T?) {
        function(parameter)
    }

}
