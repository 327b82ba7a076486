/*
 * Typed request handler that accepts or declines a decoded, possibly null request, then replies
 * through a ResponseCallback.
 */
package com.galrelor.android.webtunnel.handler.typed.callback

interface Callback<I, O, E> {
    fun canAnswer(request: I?): Boolean

    fun answer(request: I?, responseCallback: ResponseCallback<O, E>)

    interface ResponseCallback<O, E> {
        val taskId: String

        fun respond(response: O)
    }
}
