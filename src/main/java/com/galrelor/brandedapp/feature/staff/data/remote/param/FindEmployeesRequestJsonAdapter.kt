/*
 * Reads and writes FindEmployeesRequest with Moshi, using capitalised JSON keys such as UsePaging
 * and TreatmentID. fromJson matches each key against a fixed options table and holds the values in
 * nullable locals. It then builds the request, throwing when a required Boolean or Int is missing
 * or explicitly null. toJson writes the eight keys in a fixed order. The delegate adapters are
 * resolved once from the supplied Moshi at construction and reused on every call.
 */
package com.galrelor.brandedapp.feature.staff.data.remote.param

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FindEmployeesRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FindEmployeesRequest>() {
    /**
     * The position of each name in this list is the index selectName returns, so the order here
     * must match the numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "UsePaging",
        "PageNumber",
        "PageSize",
        "SortBy",
        "IgnoreFreelancers",
        "OnlyIncludeActiveEmployees",
        "TreatmentID",
        "LocationID",
    )

    /**
     * One Boolean adapter is shared by all three Boolean fields, and one Int adapter by both page
     * fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "UsePaging")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "PageNumber")
    private val nullableListOfSortByAdapter: JsonAdapter<List<SortBy>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SortBy::class.java,
            ),
            emptySet(),
            "SortBy",
        )
    /**
     * Int::class.javaObjectType requests the boxed Integer adapter, which accepts JSON null,
     * unlike the primitive one used for PageNumber and PageSize.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "TreatmentID")

    override fun fromJson(reader: JsonReader): FindEmployeesRequest {
        reader.beginObject()

        var usePaging: Boolean? = null
        var pageNumber: Int? = null
        var pageSize: Int? = null
        var sortBy: List<SortBy>? = null
        var ignoreFreelancers: Boolean? = null
        var onlyIncludeActiveEmployees: Boolean? = null
        var treatmentId: Int? = null
        var locationId: Int? = null

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field throws here, before the
                // missing-property checks run at construction.
                0 -> usePaging = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "UsePaging",
                    "UsePaging",
                    reader,
                )
                1 -> pageNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "PageNumber",
                    "PageNumber",
                    reader,
                )
                2 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "PageSize",
                    "PageSize",
                    reader,
                )
                // SortBy, TreatmentID and LocationID may be absent or null, and they then stay
                // null in the result.
                3 -> sortBy = nullableListOfSortByAdapter.fromJson(reader)
                4 -> ignoreFreelancers = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "IgnoreFreelancers",
                    "IgnoreFreelancers",
                    reader,
                )
                5 -> onlyIncludeActiveEmployees = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "OnlyIncludeActiveEmployees",
                    "OnlyIncludeActiveEmployees",
                    reader,
                )
                6 -> treatmentId = nullableIntAdapter.fromJson(reader)
                7 -> locationId = nullableIntAdapter.fromJson(reader)
            }
        }
        // Required fields are checked only after the whole object is consumed, so an object
        // lacking PageSize fails with a missing-property error naming PageSize.
        reader.endObject()
        return FindEmployeesRequest(
            usePaging = usePaging ?: throw Util.missingProperty(
                "UsePaging",
                "UsePaging",
                reader,
            ),
            pageNumber = pageNumber ?: throw Util.missingProperty(
                "PageNumber",
                "PageNumber",
                reader,
            ),
            pageSize = pageSize ?: throw Util.missingProperty(
                "PageSize",
                "PageSize",
                reader,
            ),
            sortBy = sortBy,
            ignoreFreelancers = ignoreFreelancers ?: throw Util.missingProperty(
                "IgnoreFreelancers",
                "IgnoreFreelancers",
                reader,
            ),
            onlyIncludeActiveEmployees = onlyIncludeActiveEmployees ?: throw Util.missingProperty(
                "OnlyIncludeActiveEmployees",
                "OnlyIncludeActiveEmployees",
                reader,
            ),
            treatmentId = treatmentId,
            locationId = locationId,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FindEmployeesRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("UsePaging")
        booleanAdapter.toJson(writer, value_.usePaging)
        writer.name("PageNumber")
        intAdapter.toJson(writer, value_.pageNumber)
        writer.name("PageSize")
        intAdapter.toJson(writer, value_.pageSize)
        // The name is written even for a null list; whether the null value and its name reach the
        // output depends on the writer's serializeNulls setting.
        writer.name("SortBy")
        nullableListOfSortByAdapter.toJson(
            writer,
            value_.sortBy,
        )
        writer.name("IgnoreFreelancers")
        booleanAdapter.toJson(writer, value_.ignoreFreelancers)
        writer.name("OnlyIncludeActiveEmployees")
        booleanAdapter.toJson(
            writer,
            value_.onlyIncludeActiveEmployees,
        )
        writer.name("TreatmentID")
        nullableIntAdapter.toJson(writer, value_.treatmentId)
        writer.name("LocationID")
        nullableIntAdapter.toJson(writer, value_.locationId)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(42).apply {
            append("GeneratedJsonAdapter(").append("FindEmployeesRequest").append(')')
        }.toString()
}
