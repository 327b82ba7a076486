/*
 * Wire form of a signal read from JSON, with an already parsed payload map that may be null.
 * Equality and hashing compare all three fields, and a null payload hashes as 0.
 */
package com.galrelor.android.webtunnel.data

import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks up WebSignalJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
internal class WebSignal(
    val id: String,
    val senderID: String,
    val payload: Map<String, Any>?
) {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is WebSignal -> id == other.id && senderID == other.senderID && payload == other.payload
        else -> false
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + senderID.hashCode()
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "WebSignal(id=$id, senderID=$senderID, payload=$payload)"
}
