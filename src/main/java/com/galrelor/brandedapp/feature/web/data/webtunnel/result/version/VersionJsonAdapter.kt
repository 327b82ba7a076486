/*
 * Converts Version to and from a JSON object keyed major, minor and patch using Moshi. A single
 * Int adapter from the Moshi instance reads and writes all three values, and fromJson matches keys
 * by their index in options. All three keys are required; unlisted keys are skipped, and the
 * object is closed before any missing field is reported.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.result.version

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VersionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Version>() {
    private val options: JsonReader.Options = JsonReader.Options.of("major",
            "minor", "patch")

    /**
     * The "major" argument only names the field in Moshi's lookup error messages; the same adapter
     * also serves minor and patch.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "major")

    override fun fromJson(reader: JsonReader): Version {
        // Nulls mark keys not yet seen, and a key given twice keeps its last value.
        var major: Int? = null
        var minor: Int? = null
        var patch: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 to 2 follow the order in options, and -1 means a key not in that list.
            when (reader.selectName(options)) {
                0 -> major = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("major", "major",
                        reader)
                1 -> minor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minor", "minor",
                        reader)
                2 -> patch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("patch", "patch",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"major":1,"minor":2} the loop ends with patch still null, so missingProperty throws
        // for patch instead of returning a partial Version.
        return Version(
                major = major ?: throw Util.missingProperty("major", "major", reader),
                minor = minor ?: throw Util.missingProperty("minor", "minor", reader),
                patch = patch ?: throw Util.missingProperty("patch", "patch", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Version?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in major, minor, patch order, so Version(1, 2, 3) becomes
        // {"major":1,"minor":2,"patch":3}.
        writer.beginObject()
        writer.name("major")
        intAdapter.toJson(writer, value.major)
        writer.name("minor")
        intAdapter.toJson(writer, value.minor)
        writer.name("patch")
        intAdapter.toJson(writer, value.patch)
        writer.endObject()
    }

    /**
     * Capacity 29 matches the length of "GeneratedJsonAdapter(Version)": 20 + 1 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Version").append(')')
    }
}
