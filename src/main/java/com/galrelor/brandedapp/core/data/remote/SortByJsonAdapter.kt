/*
 * Reads and writes SortBy as a JSON object with the keys SortBy and SortDirection. Each value goes
 * through a nullable String or Int adapter obtained from Moshi when the adapter is built. Parsing
 * starts with both fields null, fills whichever keys match, discards the rest and then constructs
 * SortBy. Serializing writes both keys in a fixed order and emits null values as they are.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SortByJsonAdapter(moshi: Moshi) : JsonAdapter<SortBy>() {
    /**
     * Index 0 maps to SortBy and 1 to SortDirection, so reordering these names would swap which
     * field each branch fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("SortBy", "SortDirection")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "SortBy")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "SortDirection")

    override fun toString(): String = "GeneratedJsonAdapter(SortBy)"

    override fun fromJson(reader: JsonReader): SortBy {
        reader.beginObject()
        var sortBy: String? = null
        var sortDirection: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sortBy = nullableStringAdapter.fromJson(reader)
                1 -> sortDirection = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Unmatched keys are consumed with their values, so the loop stays aligned
                    // with the object's remaining entries.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SortBy(sortBy, sortDirection)
    }

    override fun toJson(writer: JsonWriter, value: SortBy?) {
        if (value == null) {
            // A null top-level value is rejected here, while null fields inside a non-null SortBy
            // are still written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SortBy")
        nullableStringAdapter.toJson(writer, value.SortBy)
        writer.name("SortDirection")
        nullableIntAdapter.toJson(writer, value.SortDirection)
        writer.endObject()
    }
}
