/*
 * Converts MenuGroupsResponse to and from a JSON object with TotalPages, TotalResultsCount and
 * Data keys. fromJson collects the three values in any order, skips unknown keys, and then
 * requires all three. Each Data element goes through the MenuGroup adapter obtained from Moshi.
 * toJson writes the keys in a fixed order.
 */
package com.galrelor.brandedapp.feature.common.data.remote.result

import com.galrelor.brandedapp.feature.common.data.remote.MenuGroup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MenuGroupsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MenuGroupsResponse>() {
    /**
     * Positions 0, 1 and 2 here match the branch numbers in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("TotalPages", "TotalResultsCount",
        "Data")

    /**
     * One Int adapter serves both TotalPages and TotalResultsCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "TotalPages")

    private val listOfMenuGroupAdapter: JsonAdapter<List<MenuGroup>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MenuGroup::class.java), emptySet(), "Data")

    override fun fromJson(reader: JsonReader): MenuGroupsResponse {
        var totalPages: Int? = null
        var totalResultsCount: Int? = null
        var data: List<MenuGroup>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("TotalPages", "TotalPages", reader)
                1 -> totalResultsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("TotalResultsCount", "TotalResultsCount", reader)
                // A null Data value throws rather than becoming an empty list, while an empty JSON
                // array is accepted as an empty list.
                2 -> data = listOfMenuGroupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Data", "Data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No parameter has a default here, so an absent key among the three throws
        // missingProperty. For example, a page object lacking Data fails even when both counts are
        // present.
        return MenuGroupsResponse(
            TotalPages = totalPages ?: throw Util.missingProperty("TotalPages", "TotalPages",
                reader),
            TotalResultsCount = totalResultsCount ?: throw Util.missingProperty(
                "TotalResultsCount", "TotalResultsCount", reader),
            Data = data ?: throw Util.missingProperty("Data", "Data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MenuGroupsResponse?) {
        // A null response is rejected; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TotalPages")
        intAdapter.toJson(writer, value_.TotalPages)
        writer.name("TotalResultsCount")
        intAdapter.toJson(writer, value_.TotalResultsCount)
        writer.name("Data")
        listOfMenuGroupAdapter.toJson(writer, value_.Data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "MenuGroupsResponse" + ')'
}
