/*
 * Moshi adapter for TokenParameters, reading and writing a JSON object whose only known key is
 * identityType. The string read here is what toClientType later compares against "api-client" and
 * "consumer".
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.param.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenParametersJsonAdapter(moshi: Moshi) : JsonAdapter<TokenParameters>() {
    /**
     * With a single option, selectName returns 0 for identityType and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identityType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "identityType")

    /**
     * 37 = 21 prefix characters + 15 for TokenParameters + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TokenParameters").append(')')
    }

    override fun fromJson(reader: JsonReader): TokenParameters {
        var identityType: String? = null
        reader.beginObject()
        // Every other key is skipped, so {"identityType":"consumer","x":1} still decodes.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null value is rejected here rather than stored.
                    identityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identityType",
                            "identityType", reader)
                }
            }
        }
        reader.endObject()
        // An object without identityType, such as {}, throws missingProperty.
        return TokenParameters(
            identityType = identityType ?: throw Util.missingProperty("identityType", "identityType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenParameters?) {
        // Writing null is refused; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identityType")
        stringAdapter.toJson(writer, value_.identityType)
        writer.endObject()
    }
}
