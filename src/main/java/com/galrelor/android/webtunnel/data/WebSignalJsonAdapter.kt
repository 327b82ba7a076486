/*
 * Reads and writes WebSignal as a JSON object with the keys id, senderID and payload. Incoming
 * names are matched by their position in a fixed options list. Both strings go through one shared
 * String adapter and the payload through a Map<String, Any> adapter. Unknown keys are skipped.
 */
package com.galrelor.android.webtunnel.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class WebSignalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebSignal>() {
    /**
     * The order fixes the indexes that selectName returns: 0 is id, 1 is senderID, 2 is payload.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "senderID", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        Any::class.java), emptySet(), "payload")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("WebSignal").append(')')
    }

    override fun fromJson(reader: JsonReader): WebSignal {
        reader.beginObject()
        var id: String? = null
        var senderID: String? = null
        var payload: Map<String, Any>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id or senderID fails at once instead of being treated
                // as absent.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> senderID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("senderID", "senderID",
                        reader)
                // A null or missing payload leaves the field null.
                2 -> payload = nullableMapOfStringAnyAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key yields -1, so its name and its value are both consumed to
                    // keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared fail here; for example {"id":"a"} throws for the
        // missing senderID.
        return WebSignal(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            senderID = senderID ?: throw Util.missingProperty("senderID", "senderID", reader),
            payload = payload
        )
    }

    override fun toJson(writer: JsonWriter, value_: WebSignal?) {
        // A null WebSignal is refused; callers that need null must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("senderID")
        stringAdapter.toJson(writer, value_.senderID)
        writer.name("payload")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
