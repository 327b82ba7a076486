/*
 * Base for signal handlers that sends replies through a WebClient, passing this handler's signal
 * type as the first argument; subclasses also receive answers through onAnswer.
 */
package com.galrelor.android.webtunnel.client

import com.galrelor.android.webtunnel.client2.WebClient

abstract class BaseSignalHandler(private val server: WebClient) : SignalHandler2 {

    fun respond(signalId: String, response: String) {
        server.respond(getSignalType(), signalId, response)
    }

    abstract fun onAnswer(senderId: String, taskId: String, response: String)
}
