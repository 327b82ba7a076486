package com.galrelor.brandedapp.logging

import android.util.Log
import timber.log.Timber

/**
 * A tree that only forwards warnings and errors.
 */
class WarnErrorLogTree : Timber.Tree() {

    /**
     * Only WARN and ERROR pass, and every other priority is dropped.
     */
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return listOf(Log.WARN, Log.ERROR).contains(priority)
    }

    /**
     * The priority is checked again because log can be called without isLoggable first. Timber has
     * already appended the throwable's stack trace to message, so only message is written.
     */
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        if (isLoggable(tag, priority)) {
            Log.println(priority, tag, message)
        }
    }

}
