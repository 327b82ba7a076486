/*
 * Waits for the reply to one task id and receives it together with its sender.
 */
package com.galrelor.android.webtunnel.handler.typed.callback

internal interface PendingResponse {
    val taskId: String
    fun onResponse(senderId: String, response: String)
}
