/*
 * Adapts a plain Kotlin function into an RxJava Consumer that calls it from accept.
 */
package com.galrelor.brandedapp.feature.staff

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) = function(value)
}
