/*
 * Reads and writes a MembershipBenefit as a JSON object whose keys are the capitalized names in
 * options. fromJson walks the object key by key and matches each key to an index in options. It
 * decodes the value with the adapter for that field's type and keeps it in a nullable local. Only
 * after endObject does it build the object, failing if a required key was absent. toJson writes
 * the same seven keys in a fixed order. One adapter per value type is shared by all fields of that
 * type.
 */
package com.galrelor.brandedapp.feature.memberships.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

/**
 * Moshi adapter for [MembershipBenefit].
 */
class MembershipBenefitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MembershipBenefit>() {

    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * match on those indices, so reordering or inserting names changes which field gets each
     * value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ID",
        "MembershipLevelID",
        "Name",
        "ExpirationTypeID",
        "DaysTillExpiration",
        "IsUnlimited",
        "FreeItemQuantity",
    )

    /**
     * Shared by ID and MembershipLevelID; because the type is primitive, a JSON null never yields
     * a usable value here.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "ID")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "Name")
    /**
     * The boxed Integer type lets a JSON null decode to null; ExpirationTypeID, DaysTillExpiration
     * and FreeItemQuantity all go through it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "ExpirationTypeID")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "IsUnlimited")

    override fun fromJson(reader: JsonReader): MembershipBenefit {
        // Every local starts null, so after the loop a null required value means its key never
        // appeared.
        var id: Long? = null
        var membershipLevelId: Long? = null
        var name: String? = null
        var expirationTypeId: Int? = null
        var daysTillExpiration: Int? = null
        var isUnlimited: Boolean? = null
        var freeItemQuantity: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null on a required key fails at once with unexpectedNull. An
                // absent key is only caught after the loop, with missingProperty.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ID", "ID", reader)
                1 -> membershipLevelId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "MembershipLevelID",
                        "MembershipLevelID",
                        reader,
                    )

                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("Name", "Name", reader)

                // Optional fields take null without error, and a repeated key simply overwrites
                // the earlier value.
                3 -> expirationTypeId = nullableIntAdapter.fromJson(reader)
                4 -> daysTillExpiration = nullableIntAdapter.fromJson(reader)
                5 -> isUnlimited = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "IsUnlimited",
                        "IsUnlimited",
                        reader,
                    )

                6 -> freeItemQuantity = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"ID":1,"MembershipLevelID":2,"Name":"Gold","IsUnlimited":false} yields a
        // benefit with all three optional fields null, while dropping "Name" throws
        // missingProperty.
        return MembershipBenefit(
            id = id ?: throw Util.missingProperty("ID", "ID", reader),
            membershipLevelId = membershipLevelId
                ?: throw Util.missingProperty(
                    "MembershipLevelID",
                    "MembershipLevelID",
                    reader,
                ),
            name = name ?: throw Util.missingProperty("Name", "Name", reader),
            expirationTypeId = expirationTypeId,
            daysTillExpiration = daysTillExpiration,
            unlimited = isUnlimited
                ?: throw Util.missingProperty("IsUnlimited", "IsUnlimited", reader),
            freeItemQuantity = freeItemQuantity,
        )
    }

    override fun toJson(writer: JsonWriter, value: MembershipBenefit?) {
        // Only non-null values are accepted; callers that may pass null need the nullSafe wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All seven names are always emitted; optional fields are passed as is to the nullable
        // adapter.
        writer.beginObject()
        writer.name("ID")
        longAdapter.toJson(writer, value.id)
        writer.name("MembershipLevelID")
        longAdapter.toJson(writer, value.membershipLevelId)
        writer.name("Name")
        stringAdapter.toJson(writer, value.name)
        writer.name("ExpirationTypeID")
        nullableIntAdapter.toJson(writer, value.expirationTypeId)
        writer.name("DaysTillExpiration")
        nullableIntAdapter.toJson(writer, value.daysTillExpiration)
        writer.name("IsUnlimited")
        booleanAdapter.toJson(writer, value.unlimited)
        writer.name("FreeItemQuantity")
        nullableIntAdapter.toJson(writer, value.freeItemQuantity)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MembershipBenefit").append(')')
    }
}
