/*
 * Adapts a Kotlin function into an RxJava Consumer, passing it each value and dropping whatever it
 * returns.
 */
package com.galrelor.brandedapp.feature.splash

import io.reactivex.functions.Consumer

internal class LambdaConsumer<T>(private val function: (T) -> Unit?) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
