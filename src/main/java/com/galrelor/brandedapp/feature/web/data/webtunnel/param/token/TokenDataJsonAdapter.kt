/*
 * Moshi adapter for TokenData, the data part of a token tunnel message. Reading hands the
 * parameters object to the TokenParameters adapter from the same Moshi instance and the resource
 * value to the String adapter. Both keys are required and non-null, and unknown keys are skipped.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.param.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenDataJsonAdapter(moshi: Moshi) : JsonAdapter<TokenData>() {
    /**
     * 0 maps to parameters and 1 to resource, matching the selectName results below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parameters", "resource")

    /**
     * Resolved once at construction and reused for every read and write.
     */
    private val tokenParametersAdapter: JsonAdapter<TokenParameters> =
        moshi.adapter(TokenParameters::class.java, emptySet(), "parameters")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "resource")

    /**
     * 31 = 21 prefix characters + 9 for TokenData + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TokenData").append(')')
    }

    override fun fromJson(reader: JsonReader): TokenData {
        var parameters: TokenParameters? = null
        var resource: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Field order in the input does not matter, and a duplicate key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    parameters = tokenParametersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parameters",
                            "parameters", reader)
                }
                1 -> {
                    resource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resource", "resource",
                            reader)
                }
            }
        }
        reader.endObject()
        // For example, {"resource":"x"} on its own throws missingProperty for parameters.
        return TokenData(
            parameters = parameters ?: throw Util.missingProperty("parameters", "parameters", reader),
            resource = resource ?: throw Util.missingProperty("resource", "resource", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes parameters before resource, regardless of how the object was read.
        writer.beginObject()
        writer.name("parameters")
        tokenParametersAdapter.toJson(writer, value_.parameters)
        writer.name("resource")
        stringAdapter.toJson(writer, value_.resource)
        writer.endObject()
    }
}
