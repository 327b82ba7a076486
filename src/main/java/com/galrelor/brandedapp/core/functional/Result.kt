/*
 * Holds either a value or a Throwable. The factory methods return the base type.
 */
package com.galrelor.brandedapp.core.functional

/**
 * The outcome of a load: its data, or the error that ended it.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val error: Throwable) : Result<Nothing>()

    companion object {
        fun <T> success(data: T): Result<T> = Success(data)

        /**
         * Returning Result<T> lets an Error stand where a Result<T> is expected without a cast,
         * since Error itself is a Result<Nothing>.
         */
        fun <T> error(error: Throwable): Result<T> = Error(error)
    }
}
