/*
 * Reads and writes Price as a JSON object with the keys Amount and CurrencyCode. Each value goes
 * through a nullable Double or String adapter that is taken from the Moshi instance when the
 * adapter is built. Reading starts with both fields null and fills each one whose key matches. It
 * skips any other key and then builds the Price. Writing always emits both keys, even when a value
 * is null.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PriceJsonAdapter(moshi: Moshi) : JsonAdapter<Price>() {
    /**
     * The order of these names fixes the index that selectName returns: 0 for Amount and 1 for
     * CurrencyCode, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Amount", "CurrencyCode")
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "Amount")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "CurrencyCode")

    override fun toString(): String = "GeneratedJsonAdapter(Price)"

    override fun fromJson(reader: JsonReader): Price {
        reader.beginObject()
        var amount: Double? = null
        var currencyCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one, and a key that
                // never appears leaves its field null.
                0 -> amount = nullableDoubleAdapter.fromJson(reader)
                1 -> currencyCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Names match exactly, so a key such as "amount" gets index -1 and is skipped
                    // along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Price(amount, currencyCode)
    }

    override fun toJson(writer: JsonWriter, value: Price?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Amount")
        nullableDoubleAdapter.toJson(writer, value.amount)
        writer.name("CurrencyCode")
        nullableStringAdapter.toJson(writer, value.currencyCode)
        writer.endObject()
    }
}
