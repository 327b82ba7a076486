/*
 * Turns a JSON object into a MenuItemType and back with Moshi's streaming reader and writer.
 * Reading matches each key against a fixed name table, hands the value to a shared nullable Int or
 * Boolean adapter, and builds the object once the closing brace is consumed. Writing emits all
 * seven keys in a fixed order.
 */
package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MenuItemTypeJsonAdapter : JsonAdapter<MenuItemType> {
    /**
     * Order matters: selectName returns the position in this list, which the when branches in
     * fromJson map to properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("LocationId", "Services", "Products", "Series",
        "GiftCertificates", "Memberships", "Packages")

    private val nullableIntAdapter: JsonAdapter<Int?>
    private val nullableBooleanAdapter: JsonAdapter<Boolean?>

    constructor(moshi: Moshi) {
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "LocationId")
        // One boolean adapter is reused for all six flag properties.
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "Services")
    }

    override fun fromJson(reader: JsonReader): MenuItemType {
        // Throws if the next token is not an object start, so a JSON null or array here fails
        // rather than yielding an empty item.
        reader.beginObject()
        var locationId: Int? = null
        var services: Boolean? = null
        var products: Boolean? = null
        var series: Boolean? = null
        var giftCertificates: Boolean? = null
        var memberships: Boolean? = null
        var packages: Boolean? = null
        while (reader.hasNext()) {
            // Keys not in the table return -1 and are skipped with their value, so extra server
            // fields are ignored; a repeated key overwrites the earlier value, and a missing key
            // leaves its property null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> locationId = nullableIntAdapter.fromJson(reader)
                1 -> services = nullableBooleanAdapter.fromJson(reader)
                2 -> products = nullableBooleanAdapter.fromJson(reader)
                3 -> series = nullableBooleanAdapter.fromJson(reader)
                4 -> giftCertificates = nullableBooleanAdapter.fromJson(reader)
                5 -> memberships = nullableBooleanAdapter.fromJson(reader)
                6 -> packages = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MenuItemType(locationId, services, products, series, giftCertificates, memberships, packages)
    }

    override fun toJson(writer: JsonWriter, value_: MenuItemType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("LocationId")
        nullableIntAdapter.toJson(writer, value_.LocationId)
        writer.name("Services")
        nullableBooleanAdapter.toJson(writer, value_.Services)
        writer.name("Products")
        nullableBooleanAdapter.toJson(writer, value_.Products)
        writer.name("Series")
        nullableBooleanAdapter.toJson(writer, value_.Series)
        writer.name("GiftCertificates")
        nullableBooleanAdapter.toJson(writer, value_.GiftCertificates)
        writer.name("Memberships")
        nullableBooleanAdapter.toJson(writer, value_.Memberships)
        writer.name("Packages")
        nullableBooleanAdapter.toJson(writer, value_.Packages)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 is the exact length: 21 for the prefix, 12 for the type name, 1 for the
        // parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("MenuItemType").append(')')
        }
    }
}
