/*
 * Converts FindCustomerMembershipsRequest to and from a JSON object keyed by its four property
 * names. toJson writes every key. fromJson matches keys through options and parses values with one
 * shared Long adapter and one shared Boolean adapter. It also tracks in a bit mask which optional
 * flags appeared, and that mask decides between a direct constructor call and a cached reflective
 * constructor that fills in defaults.
 */
package com.galrelor.brandedapp.feature.memberships.data.remote.param

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FindCustomerMembershipsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FindCustomerMembershipsRequest>() {
    /**
     * Key order fixes the indexes selectName returns, so it must match the 0 to 3 branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("LocationID", "CustomerID", "IncludeExpiredMemberships",
        "UsePaging")

    /**
     * Shared by both ID fields, just as booleanAdapter is shared by both flags.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "LocationID")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "IncludeExpiredMemberships")

    @Volatile
    private var constructorRef: Constructor<FindCustomerMembershipsRequest>? = null

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("FindCustomerMembershipsRequest").append(')')
    }


    override fun toJson(writer: JsonWriter, value_: FindCustomerMembershipsRequest?) {
        // Null is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("LocationID")
        longAdapter.toJson(writer, value_.LocationID)
        writer.name("CustomerID")
        longAdapter.toJson(writer, value_.CustomerID)
        writer.name("IncludeExpiredMemberships")
        booleanAdapter.toJson(writer, value_.IncludeExpiredMemberships)
        writer.name("UsePaging")
        booleanAdapter.toJson(writer, value_.UsePaging)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FindCustomerMembershipsRequest {
        var locationId: Long? = null
        var customerId: Long? = null
        // All bits start set. Reading IncludeExpiredMemberships clears bit 2 (value 4) and reading
        // UsePaging clears bit 3 (value 8), so a bit that is still set means that default is
        // wanted.
        var mask = -1
        var includeExpiredMemberships: Boolean = false
        var usePaging: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    locationId = longAdapter.fromJson(reader)
                    // An explicit JSON null throws at once, whereas an absent ID only throws after
                    // the object ends.
                    if (locationId == null) {
                        throw Util.unexpectedNull("LocationID", "LocationID", reader)
                    }
                }
                1 -> {
                    customerId = longAdapter.fromJson(reader)
                    if (customerId == null) {
                        throw Util.unexpectedNull("CustomerID", "CustomerID", reader)
                    }
                }
                2 -> {
                    includeExpiredMemberships = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("IncludeExpiredMemberships",
                            "IncludeExpiredMemberships", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    usePaging = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("UsePaging", "UsePaging", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF3 is -1 with bits 2 and 3 cleared, so both flags were present.
        if (mask == 0xFFFFFFF3.toInt()) {
            return FindCustomerMembershipsRequest(locationId
                ?: throw Util.missingProperty("LocationID", "LocationID", reader),
                customerId ?: throw Util.missingProperty("CustomerID", "CustomerID", reader),
                includeExpiredMemberships,
                usePaging)
        } else {
            // With only UsePaging present, for example, the mask is 0xFFFFFFF7; bit 2 is still
            // set, so this constructor gives IncludeExpiredMemberships its default of false.
            val constructorRef =
                this.constructorRef
                    ?: FindCustomerMembershipsRequest::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            return constructorRef.newInstance(locationId
                ?: throw Util.missingProperty("LocationID", "LocationID", reader),
                customerId ?: throw Util.missingProperty("CustomerID", "CustomerID", reader),
                includeExpiredMemberships,
                usePaging,
                mask,
                null)
        }
    }
}
