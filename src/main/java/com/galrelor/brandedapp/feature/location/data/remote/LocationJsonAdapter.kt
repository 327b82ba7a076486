/*
 * Converts Location objects to and from JSON objects whose keys are capitalized property names,
 * handing each value to an adapter taken from the supplied Moshi instance. Reading walks the
 * object once, matches each key against a prebuilt option list and stores the decoded value in a
 * local variable, then builds a Location from all twelve locals at the end. Writing emits the same
 * twelve keys in the same order. Every field is nullable, so an absent key leaves a null and this
 * adapter checks no content; checks such as requiring an id happen later, in the domain mappers.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Location>() {
    /**
     * The reader matches key names by position: selectName returns the index in this list, so the
     * numbers in the when branches of fromJson must stay in this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("LocationId", "Name", "AccountName", "Description", "Email",
            "PhoneNumber", "WebSite", "Address", "Longitude", "Latitude", "Currency", "Locale")

    /**
     * Field adapters are obtained once when this adapter is built and reused on every call; one
     * string adapter serves all seven text fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "LocationId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "Name")

    private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
        emptySet(), "Address")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "Longitude")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Location").append(')')
    }

    /**
     * A key seen twice keeps its last value, and a key never seen leaves its variable null, so
     * {"LocationId": 5} yields a Location with id 5 and every other property null.
     */
    override fun fromJson(reader: JsonReader): Location {
        var locationId: Int? = null
        var name: String? = null
        var accountName: String? = null
        var description: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var webSite: String? = null
        var address: Address? = null
        var longitude: Double? = null
        var latitude: Double? = null
        var currency: String? = null
        var locale: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> locationId = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> accountName = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> email = nullableStringAdapter.fromJson(reader)
                5 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                6 -> webSite = nullableStringAdapter.fromJson(reader)
                7 -> address = nullableAddressAdapter.fromJson(reader)
                8 -> longitude = nullableDoubleAdapter.fromJson(reader)
                9 -> latitude = nullableDoubleAdapter.fromJson(reader)
                10 -> currency = nullableStringAdapter.fromJson(reader)
                11 -> locale = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well, otherwise the next loop pass would land
                    // on the unknown key's value instead of the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Location(locationId, name, accountName, description, email, phoneNumber, webSite,
            address, longitude, latitude, currency, locale)
    }

    /**
     * A null Location is rejected rather than written as JSON null, so callers that need null
     * support must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("LocationId")
        nullableIntAdapter.toJson(writer, value_.LocationId)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.Name)
        writer.name("AccountName")
        nullableStringAdapter.toJson(writer, value_.AccountName)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value_.Description)
        writer.name("Email")
        nullableStringAdapter.toJson(writer, value_.Email)
        writer.name("PhoneNumber")
        nullableStringAdapter.toJson(writer, value_.PhoneNumber)
        writer.name("WebSite")
        nullableStringAdapter.toJson(writer, value_.WebSite)
        writer.name("Address")
        nullableAddressAdapter.toJson(writer, value_.Address)
        writer.name("Longitude")
        nullableDoubleAdapter.toJson(writer, value_.Longitude)
        writer.name("Latitude")
        nullableDoubleAdapter.toJson(writer, value_.Latitude)
        writer.name("Currency")
        nullableStringAdapter.toJson(writer, value_.Currency)
        writer.name("Locale")
        nullableStringAdapter.toJson(writer, value_.Locale)
        writer.endObject()
    }
}
