/*
 * Reads and writes MenuGroupItem as a JSON object with capitalized keys, handing each value to an
 * int, long or nullable string adapter from the Moshi instance. fromJson fills local defaults,
 * overwrites them as known keys appear in any order and skips all other keys. toJson always writes
 * all five keys.
 */
package com.galrelor.brandedapp.feature.common.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MenuGroupItemJsonAdapter(moshi: Moshi) : JsonAdapter<MenuGroupItem>() {
    /**
     * selectName returns the index of the matched name here, 0 for ServiceId up to 4 for Position,
     * and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ServiceId", "MenuActionType",
        "Id", "Name", "Position")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "serviceId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "menuActionType")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "position")

    override fun toString(): String = "GeneratedJsonAdapter(" + "MenuGroupItem" + ')'

    override fun fromJson(reader: JsonReader): MenuGroupItem {
        // Every property has a default, so absent keys keep it; an explicit null is rejected for
        // the non-null ones.
        var serviceId = 0
        var menuActionType: String? = null
        var id = 0
        var name: String? = null
        var position = 0L
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // e.g. {"Id": 5, "Name": "Cut", "Extra": 1} yields serviceId 0, id 5, name Cut and
                // position 0, with Extra skipped, while "Id": null instead throws.
                0 -> serviceId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serviceId", "ServiceId", reader)
                // MenuActionType and Name accept null, which is kept as is.
                1 -> menuActionType = nullableStringAdapter.fromJson(reader)
                2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> position = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("position", "Position", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value, since each match overwrites the local.
        return MenuGroupItem(
            serviceId = serviceId,
            menuActionType = menuActionType,
            id = id,
            name = name,
            position = position
        )
    }

    override fun toJson(writer: JsonWriter, value_: MenuGroupItem?) {
        // A null item is refused outright rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ServiceId")
        intAdapter.toJson(writer, value_.serviceId)
        writer.name("MenuActionType")
        nullableStringAdapter.toJson(writer, value_.menuActionType)
        writer.name("Id")
        intAdapter.toJson(writer, value_.id)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("Position")
        longAdapter.toJson(writer, value_.position)
        writer.endObject()
    }
}
