/*
 * Converts Token to and from JSON with Moshi. fromJson walks the object's keys once, matches each
 * against options by index and hands the value to the String, Long or nullable Long adapter taken
 * from the Moshi instance, then builds Token only after the object is closed. toJson writes all
 * four fields in a fixed order. The adapter keeps no mutable state between calls, so one instance
 * can serve repeated reads and writes.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.result.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Token>() {
    /**
     * The positions in this list are the numbers selectName returns in fromJson, so reordering
     * these names means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tokenType",
            "expiresIn", "accessToken", "customerID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "tokenType")

    /**
     * The primitive long type serves the required expiresIn field, while customerID uses the boxed
     * type so a JSON null is accepted.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "expiresIn")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "customerID")

    override fun fromJson(reader: JsonReader): Token {
        // Each local starts null so that after the loop a null means the key never appeared; a key
        // given twice just overwrites the earlier value.
        var tokenType: String? = null
        var expiresIn: Long? = null
        var accessToken: String? = null
        var customerID: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
                        "tokenType", reader)
                1 -> expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
                        "expiresIn", reader)
                2 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
                        "accessToken", reader)
                // There is no null check here, so a JSON null and an absent key both leave
                // customerID null.
                3 -> customerID = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field still null throws a JsonDataException naming the field and reader
        // path; for example {"tokenType":"x","accessToken":"y"} fails on expiresIn.
        return Token(
                tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
                expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader),
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
                customerID = customerID
        )
    }

    override fun toJson(writer: JsonWriter, value: Token?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenType")
        stringAdapter.toJson(writer, value.tokenType)
        writer.name("expiresIn")
        longAdapter.toJson(writer, value.expiresIn)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("customerID")
        // A null customerID goes through the nullable adapter, and whether the pair appears in the
        // output depends on the writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, value.customerID)
        writer.endObject()
    }

    /**
     * Capacity 27 is the exact length of "GeneratedJsonAdapter(Token)": 20 + 1 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Token").append(')')
    }
}
