/*
 * Reads and writes Address JSON with Moshi's streaming API. fromJson walks the object's keys,
 * matches each against options, and routes it to the String or Country adapter. toJson emits the
 * six keys in a fixed order. Both adapters are resolved once from the Moshi instance at
 * construction and reused for every call.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Address>() {
    /**
     * selectName returns the index in this list, so this order must match the when branches in
     * fromJson, from City=0 to Zip=5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("City", "Country", "State",
        "Street1", "Street2", "Zip")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "City")

    private val nullableCountryAdapter: JsonAdapter<Country?> =
        moshi.adapter(Country::class.java, emptySet(), "Country")

    /**
     * Missing keys leave their field null, and if a key repeats, the last value read wins.
     */
    override fun fromJson(reader: JsonReader): Address {
        var city: String? = null
        var country: Country? = null
        var state: String? = null
        var street1: String? = null
        var street2: String? = null
        var zip: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options without consuming it, so the -1
            // branch skips the name and then the value, including any nested object or array.
            when (reader.selectName(options)) {
                0 -> city = nullableStringAdapter.fromJson(reader)
                1 -> country = nullableCountryAdapter.fromJson(reader)
                2 -> state = nullableStringAdapter.fromJson(reader)
                3 -> street1 = nullableStringAdapter.fromJson(reader)
                4 -> street2 = nullableStringAdapter.fromJson(reader)
                5 -> zip = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Address(
            City = city,
            Country = country,
            State = state,
            Street1 = street1,
            Street2 = street2,
            Zip = zip
        )
    }

    /**
     * A null Address is rejected, so callers that need nulls must use nullSafe(). Whether null
     * fields appear as JSON null depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Address?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("City")
        nullableStringAdapter.toJson(writer, value.City)
        writer.name("Country")
        nullableCountryAdapter.toJson(writer, value.Country)
        writer.name("State")
        nullableStringAdapter.toJson(writer, value.State)
        writer.name("Street1")
        nullableStringAdapter.toJson(writer, value.Street1)
        writer.name("Street2")
        nullableStringAdapter.toJson(writer, value.Street2)
        writer.name("Zip")
        nullableStringAdapter.toJson(writer, value.Zip)
        writer.endObject()
    }

    /**
     * Capacity 29 is exactly the built string's length: 21 for "GeneratedJsonAdapter(" plus 7 for
     * "Address" plus 1 for ")".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Address").append(')')
    }
}
