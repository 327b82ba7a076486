package com.galrelor.android.webtunnel.webview

/** Throws the given exception when run. */
internal class ExceptionThrower(val exception: Exception): Runnable {
    override fun run() {
        // Runs on the handler's looper, so nothing there catches it.
        throw exception
    }
}
