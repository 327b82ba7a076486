/*
 * Converts SocialMediaAccount to and from JSON objects keyed "Name", "Link" and "Handle", matched
 * case-sensitively. Reading looks up each key in a shared Options list, decodes its value with one
 * nullable string adapter and builds the account when the object ends, so absent keys stay null.
 * Writing emits all three keys every time, even when a value is null.
 */
package com.galrelor.brandedapp.feature.social.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class SocialMediaAccountJsonAdapter(moshi: Moshi) : JsonAdapter<SocialMediaAccount>() {
    /**
     * The when in fromJson relies on this order (0 Name, 1 Link, 2 Handle), so reordering here
     * must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Link", "Handle")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "Name"
    )

    override fun fromJson(reader: JsonReader): SocialMediaAccount {
        var name: String? = null
        var link: String? = null
        var handle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a key not in options, whose name and value are then skipped.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> link = nullableStringAdapter.fromJson(reader)
                2 -> handle = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SocialMediaAccount(name, link, handle)
    }

    override fun toJson(writer: JsonWriter, value_: SocialMediaAccount?) {
        // A null account fails here instead of being written as JSON null.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_!!.name)
        writer.name("Link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("Handle")
        nullableStringAdapter.toJson(writer, value_.handle)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("SocialMediaAccount").append(')')
            .toString()
    }
}
