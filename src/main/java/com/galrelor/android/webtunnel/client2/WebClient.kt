/*
 * Outgoing channel through which the reply for one task is sent.
 */
package com.galrelor.android.webtunnel.client2

interface WebClient {
    fun respond(
        senderId: String,
        taskId: String,
        response: String
    )
}
