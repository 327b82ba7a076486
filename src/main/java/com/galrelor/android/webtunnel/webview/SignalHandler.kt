package com.galrelor.android.webtunnel.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.galrelor.android.webtunnel.client.BaseSignalHandler
import com.galrelor.android.webtunnel.data.Signal
import com.galrelor.android.webtunnel.data.WebSignal
import com.galrelor.android.webtunnel.log.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Receives JavaScript calls from a WebView.
 *
 * Each function that is exposed as a JavaScript method must have the
 * `@JavascriptInterface` annotation and be wrapped in `rethrowExceptionOnMainThread`. */
@Keep // Don't let ProGuard change intercept names.
class SignalHandler(val client: BaseSignalHandler) {
    private val moshi = Moshi.Builder().build()
    /**
     * Bound to the main looper whatever thread builds this handler, so posted throwers always run
     * on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun parseSignal(signal: String): WebSignal? {
        return rethrowExceptionOnMainThread {
            Logger.debug("Parsing signal: $signal")
            return@rethrowExceptionOnMainThread moshi.adapter(WebSignal::class.java).fromJson(signal)
        }
    }

    /**
     * Runs the task on the calling thread. On failure it posts the exception to the main looper,
     * where it is thrown again, and also rethrows it to the caller. When nested, as with
     * parseSignal inside answer, each level posts the same exception once.
     */
    private fun <T> rethrowExceptionOnMainThread(task: () -> T): T {
        try {
            return task()
        } catch (e: Exception) {
            handler.post(ExceptionThrower(e)) // Also rethrown on the main thread.
            throw e
        }
    }

    private fun Map<String, Any>?.toJson(moshi: Moshi): String {
        val adapter = moshi.adapter<Any>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        // A null payload becomes an empty string, not the JSON literal null.
        return (this?.let(adapter::toJson) ?: "")
    }

    private fun WebSignal.toSignal() = Signal(senderID, id, payload.toJson(moshi))

    @JavascriptInterface
    @Keep // Don't let ProGuard change intercept names.
    fun answer(signal: String) {
        rethrowExceptionOnMainThread {
            // If the JSON parses to null, for example the text null, the client is never called.
            parseSignal(signal)?.let {
                client.answer(it.toSignal())
            }
        }
    }

    @JavascriptInterface
    @Keep // Don't let ProGuard change intercept names.
    fun canAnswer(signal: String): Boolean {
        return rethrowExceptionOnMainThread {
            // A signal that parses to null answers false.
            parseSignal(signal)?.let {
                client.canAnswer(it.toSignal())
            } ?: false
        }
    }

    @JavascriptInterface
    @Keep // Don't let ProGuard change intercept names.
    fun onAnswer(signal: String) {
        rethrowExceptionOnMainThread {
            parseSignal(signal)?.let {
                // Passes the fields one by one instead of building a Signal, with the payload
                // encoded the same way as in toSignal.
                client.onAnswer(it.senderID, it.id, it.payload.toJson(moshi))
            }
        }
    }
}
