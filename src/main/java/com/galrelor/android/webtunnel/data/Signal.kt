/*
 * Holds one incoming request: who sent it, the task it belongs to, and its raw string payload.
 * Equality, hashing and the text form cover all three fields, as a generated data class would.
 */
package com.galrelor.android.webtunnel.data

data class Signal(val senderId: String, val taskId: String, val payload: String) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is Signal -> senderId == other.senderId && taskId == other.taskId && payload == other.payload
        else -> false
    }

    override fun hashCode(): Int {
        var result = senderId.hashCode()
        result = 31 * result + taskId.hashCode()
        result = 31 * result + payload.hashCode()
        return result
    }

    override fun toString(): String = "Signal(senderId=$senderId, taskId=$taskId, payload=$payload)"
}
