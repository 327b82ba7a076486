/*
 * Moshi adapter that reads and writes Cf2TunnelPayload as a JSON object with messageType and data
 * keys. The single type argument given at construction picks the adapter for data, so one instance
 * handles one concrete T, such as TokenData or VersionData.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.param

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class Cf2TunnelPayloadJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Cf2TunnelPayload<T>>() {
    init {
        // Moshi passes the type arguments of the requested parameterized type, and exactly one is
        // accepted because Cf2TunnelPayload declares only T.
        require(types.size == 1) { "TypeVariable mismatch: Expecting ${1} type for generic type variables [T], but received ${types.size}" }
    }

    /**
     * The index order here fixes the selectName results: 0 is messageType and 1 is data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messageType", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "messageType")

    /**
     * Resolved once per adapter instance from types[0], so every data value is decoded as that one
     * type.
     */
    private val tNullableAnyAdapter: JsonAdapter<T> =
        moshi.adapter(types[0], emptySet(), "data")

    /**
     * Capacity 38 is the exact text length: 21 for the prefix, 16 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Cf2TunnelPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): Cf2TunnelPayload<T> {
        var messageType: String? = null
        var data_: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    messageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageType",
                            "messageType", reader)
                }
                1 -> {
                    // An explicit JSON null for data is rejected here, just as it is for
                    // messageType.
                    data_ = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()
        // The checks run only after the whole object is consumed, so an absent key throws
        // missingProperty naming the first missing field.
        return Cf2TunnelPayload<T>(
            messageType = messageType ?: throw Util.missingProperty("messageType", "messageType", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Cf2TunnelPayload<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes messageType before data, whatever order the keys had when read.
        writer.beginObject()
        writer.name("messageType")
        stringAdapter.toJson(writer, value_.messageType)
        writer.name("data")
        tNullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
