/*
 * Reads and writes LoginError as a flat JSON object with Moshi. The options table maps each known
 * key to an index that fromJson switches on. One String adapter serves both text fields and one
 * Int adapter serves both counts. Unknown keys are skipped, error and error_description must be
 * present and non-null, and the counts stay 0 when missing.
 */
package com.galrelor.brandedapp.feature.login.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginError>() {
    /**
     * Order matters: selectName returns the position of the matched key in this list, so the
     * branches 0 to 3 in fromJson must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "error", "error_description", "remaining_attempts",
        "lockout_period_in_seconds"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "error"
    )
    /**
     * Shared by remaining_attempts and lockout_period_in_seconds.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "remaining_attempts"
    )

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("LoginError").append(')')
    }

    override fun fromJson(reader: JsonReader): LoginError {
        var error: String? = null
        var errorDescription: String? = null
        // These start at 0 to match the LoginError defaults, so
        // {"error":"x","error_description":"y"} yields 0 attempts and a 0 second lockout.
        var remainingAttempts = 0
        var lockoutPeriodInSeconds = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "error",
                    "error", reader
                )
                1 -> errorDescription = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "error_description", "error_description", reader
                    )
                2 -> remainingAttempts = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "remaining_attempts",
                        "remaining_attempts", reader
                    )
                3 -> lockoutPeriodInSeconds = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "lockout_period_in_seconds",
                        "lockout_period_in_seconds", reader
                    )
                -1 -> {
                    // Drops an unmatched key and its value so that extra server fields don't break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the two text fields are required, and a missing one throws naming its key; if a key
        // appears twice, the last value read wins.
        return LoginError(
            error = error ?: throw Util.missingProperty("error", "error", reader),
            error_description = errorDescription
                ?: throw Util.missingProperty(
                    "error_description", "error_description", reader
                ),
            remaining_attempts = remainingAttempts,
            lockout_period_in_seconds = lockoutPeriodInSeconds
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all four keys in this order, zero counts included; a null value is
        // rejected above unless a nullSafe wrapper handles it.
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("error_description")
        stringAdapter.toJson(writer, value_.error_description)
        writer.name("remaining_attempts")
        intAdapter.toJson(writer, value_.remaining_attempts)
        writer.name("lockout_period_in_seconds")
        intAdapter.toJson(writer, value_.lockout_period_in_seconds)
        writer.endObject()
    }
}
