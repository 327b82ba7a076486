/*
 * Suspending operation, called like a function, whose optional parameter defaults to null.
 */
package com.galrelor.brandedapp.core.domain.function

interface SuspendableFunction<P, R> {
    suspend operator fun invoke(param: P? = null): R
}
