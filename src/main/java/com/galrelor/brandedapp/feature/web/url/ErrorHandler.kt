/*
 * A single method whose Boolean result decides whether the error was consumed.
 */
package com.galrelor.brandedapp.feature.web.url

/**
 * Takes a tunnel error; returns true when it dealt with it, so later handlers are skipped.
 */
interface ErrorHandler {
    fun handle(error: Throwable): Boolean
}
