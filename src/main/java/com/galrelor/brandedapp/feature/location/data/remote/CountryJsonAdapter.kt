/*
 * Reads and writes Country JSON with Moshi's streaming API. The Id and Name keys are matched by
 * index against options, unknown keys are skipped, and toJson writes both keys in a fixed order.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CountryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Country>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Id", "Name")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "Id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "Name")

    /**
     * An empty object, or one lacking a key, yields a Country with that field null.
     */
    override fun fromJson(reader: JsonReader): Country {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Country(
            Id = id,
            Name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: Country?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Id")
        nullableIntAdapter.toJson(writer, value.Id)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.Name)
        writer.endObject()
    }

    /**
     * Capacity 29 matches the result's length: 21 for "GeneratedJsonAdapter(" plus 7 for "Country"
     * plus 1 for ")".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Country").append(')')
    }
}
