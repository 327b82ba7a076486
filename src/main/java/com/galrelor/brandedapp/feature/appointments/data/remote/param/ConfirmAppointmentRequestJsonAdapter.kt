/*
 * Converts a ConfirmAppointmentRequest to and from a JSON object with a single Long field "ID".
 * Reading skips unknown fields and rejects a null or missing ID. Writing always emits exactly one
 * field.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.param

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Written in the hand of the other generated adapters: Moshi finds it through @JsonClass on
 * ConfirmAppointmentRequest, and it reads and writes {"ID": <id>}.
 */
class ConfirmAppointmentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ConfirmAppointmentRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ID")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "ID")

    override fun fromJson(reader: JsonReader): ConfirmAppointmentRequest {
        var id: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "ID" and -1 is any other name, which is skipped with its value. {"ID": 7,
            // "x": true} reads as ID 7; a repeated ID keeps the last one.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ID", "ID", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that lacked ID fails here with missingProperty, and that includes an empty
        // object.
        return ConfirmAppointmentRequest(ID = id ?: throw Util.missingProperty("ID", "ID", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ConfirmAppointmentRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ID")
        longAdapter.toJson(writer, value_.ID)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfirmAppointmentRequest)"
}
