/*
 * Reads and writes OnlineBookingSettings JSON with Moshi's streaming API. fromJson matches keys
 * against the options table, delegates each value to a nullable Boolean or String adapter, and
 * constructs the result after the object closes; toJson writes the three keys in table order.
 */
package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnlineBookingSettingsJsonAdapter : JsonAdapter<OnlineBookingSettings> {
    /**
     * Indices 0 to 2 of this list are what the when branches in fromJson switch on, so reordering
     * it needs the branches changed too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SelectTechnician", "AllowCancelAppointments", "ExternalEcommerceLink")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?>
    private val nullableStringAdapter: JsonAdapter<String?>

    constructor(moshi: Moshi) {
        // The boolean adapter is shared by both flag fields.
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "SelectTechnician")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "ExternalEcommerceLink")
    }

    override fun fromJson(reader: JsonReader): OnlineBookingSettings {
        reader.beginObject()
        var selectTechnician: Boolean? = null
        var allowCancelAppointments: Boolean? = null
        var externalEcommerceLink: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped; absent keys leave null, and a duplicate key
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> selectTechnician = nullableBooleanAdapter.fromJson(reader)
                1 -> allowCancelAppointments = nullableBooleanAdapter.fromJson(reader)
                2 -> externalEcommerceLink = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OnlineBookingSettings(selectTechnician, allowCancelAppointments, externalEcommerceLink)
    }

    override fun toJson(writer: JsonWriter, value_: OnlineBookingSettings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SelectTechnician")
        nullableBooleanAdapter.toJson(writer, value_.SelectTechnician)
        writer.name("AllowCancelAppointments")
        nullableBooleanAdapter.toJson(writer, value_.AllowCancelAppointments)
        writer.name("ExternalEcommerceLink")
        nullableStringAdapter.toJson(writer, value_.ExternalEcommerceLink)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length: 21-character prefix, 21-character type name, closing
        // parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("OnlineBookingSettings").append(')')
        }
    }
}
