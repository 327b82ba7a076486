/*
 * Converts CustomerMembershipBenefit to and from JSON objects keyed by capitalized names such as
 * ID and IsExpired. fromJson reads the keys in any order into nullable locals and checks, after
 * the object ends, that the six required ones arrived before it calls the constructor. toJson
 * writes all nine keys in a fixed order. The per-type adapters are looked up once from the Moshi
 * instance at construction and reused on every call.
 */
package com.galrelor.brandedapp.feature.memberships.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.galrelor.brandedapp.core.data.remote.LookupOption

class CustomerMembershipBenefitJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerMembershipBenefit>() {
    /**
     * Key positions here are the indexes selectName returns in fromJson, from 0 for ID to 8 for
     * Status, so reordering this list changes which branch reads each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ID",
        "CustomerMembershipID",
        "LevelName",
        "IsExpired",
        "IsUnlimited",
        "MembershipBenefit",
        "AvailableQuantity",
        "NextChargeDateOffset",
        "Status"
    )
    /**
     * The third argument names the field for Moshi's adapter lookup; this single long adapter
     * serves both ID and CustomerMembershipID.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "ID"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "LevelName"
    )
    /**
     * Shared by IsExpired and IsUnlimited.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "IsExpired"
    )
    private val membershipBenefitAdapter: JsonAdapter<MembershipBenefit> =
        moshi.adapter(
            MembershipBenefit::class.java,
            emptySet(),
            "MembershipBenefit"
        )

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null in AvailableQuantity reads
     * as null instead of failing as a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "AvailableQuantity"
    )
    /**
     * Uses the same String lookup as stringAdapter; only the declared type differs, and its reads
     * get no null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "NextChargeDateOffset"
        )
    private val nullableLookupOptionAdapter: JsonAdapter<LookupOption?> =
        moshi.adapter(
            LookupOption::class.java, emptySet(),
            "Status"
        )

    override fun fromJson(reader: JsonReader): CustomerMembershipBenefit {
        reader.beginObject()
        // Every local starts null so that a key absent from the JSON can be told apart after the
        // loop; the missingProperty checks depend on this.
        var id: Long? = null
        var customerMembershipId: Long? = null
        var levelName: String? = null
        var isExpired: Boolean? = null
        var isUnlimited: Boolean? = null
        var membershipBenefit: MembershipBenefit? = null
        var availableQuantity: Int? = null
        var nextChargeDateOffset: String? = null
        var status: LookupOption? = null
        // Later occurrences of a repeated key overwrite earlier ones, since each branch just
        // reassigns its local.
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for a
            // name not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // A key that is present but holds JSON null fails here with unexpectedNull,
                    // which is a different error from the missingProperty raised later for an
                    // absent key.
                    if (id == null) throw Util.unexpectedNull(
                        "ID",
                        "ID",
                        reader
                    )
                }
                1 -> {
                    customerMembershipId = longAdapter.fromJson(reader)
                    if (customerMembershipId == null) throw Util.unexpectedNull(
                        "CustomerMembershipID",
                        "CustomerMembershipID",
                        reader
                    )
                }
                2 -> levelName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "LevelName",
                        "LevelName",
                        reader
                    )
                3 -> {
                    isExpired = booleanAdapter.fromJson(reader)
                    if (isExpired == null) throw Util.unexpectedNull(
                        "IsExpired",
                        "IsExpired",
                        reader
                    )
                }
                4 -> {
                    isUnlimited = booleanAdapter.fromJson(reader)
                    if (isUnlimited == null) throw Util.unexpectedNull(
                        "IsUnlimited",
                        "IsUnlimited",
                        reader
                    )
                }
                // The first argument is the property name reported in the error and the second is
                // the JSON key; for this field they are MembershipBenefit_ and MembershipBenefit.
                5 -> membershipBenefit = membershipBenefitAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "MembershipBenefit_",
                        "MembershipBenefit",
                        reader
                    )
                // The three nullable fields take the adapter's result as is, null included, and
                // are never checked after the loop.
                6 -> availableQuantity = nullableIntAdapter.fromJson(reader)
                7 -> {
                    nextChargeDateOffset = nullableStringAdapter.fromJson(reader)
                }
                8 -> status = nullableLookupOptionAdapter.fromJson(reader)
            }
        }
        // endObject consumes the closing brace before validation, so the reader sits past this
        // object even when a later check throws.
        reader.endObject()
        // Only the six non-null constructor parameters are checked; for example, JSON carrying ID,
        // CustomerMembershipID and LevelName but no IsExpired throws at the IsExpired check.
        if (id == null) throw Util.missingProperty(
            "ID",
            "ID",
            reader
        )
        if (customerMembershipId == null) throw Util.missingProperty(
            "CustomerMembershipID",
            "CustomerMembershipID",
            reader
        )
        if (levelName == null) throw Util.missingProperty(
            "LevelName",
            "LevelName",
            reader
        )
        if (isExpired == null) throw Util.missingProperty(
            "IsExpired",
            "IsExpired",
            reader
        )
        if (isUnlimited == null) throw Util.missingProperty(
            "IsUnlimited",
            "IsUnlimited",
            reader
        )
        if (membershipBenefit == null) throw Util.missingProperty(
            "MembershipBenefit_",
            "MembershipBenefit",
            reader
        )
        // The null checks above smart-cast the locals, which lets them pass as non-null
        // constructor arguments.
        return CustomerMembershipBenefit(
            id, customerMembershipId, levelName,
            isExpired, isUnlimited, membershipBenefit, availableQuantity,
            nextChargeDateOffset, status
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CustomerMembershipBenefit?
    ) {
        // A null value is rejected here; the message points to nullSafe, which wraps an adapter so
        // that it writes JSON null instead.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Nullable fields are still written by name; with serializeNulls off, Moshi's writer drops
        // a name whose value is null, so those keys can be missing from the output.
        writer.beginObject()
        writer.name("ID")
        longAdapter.toJson(writer, value.id)
        writer.name("CustomerMembershipID")
        longAdapter.toJson(writer, value.customerMembershipId)
        writer.name("LevelName")
        stringAdapter.toJson(writer, value.levelName)
        writer.name("IsExpired")
        booleanAdapter.toJson(writer, value.expired)
        writer.name("IsUnlimited")
        booleanAdapter.toJson(writer, value.unlimited)
        writer.name("MembershipBenefit")
        membershipBenefitAdapter.toJson(writer, value.membershipBenefit)
        writer.name("AvailableQuantity")
        nullableIntAdapter.toJson(writer, value.availableQuantity)
        writer.name("NextChargeDateOffset")
        nullableStringAdapter.toJson(writer, value.nextChargeDateOffset)
        writer.name("Status")
        nullableLookupOptionAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Returns the fixed label GeneratedJsonAdapter(CustomerMembershipBenefit), which is what
     * appears when the adapter is printed.
     */
    override fun toString(): String {
        return java.lang.StringBuilder(47)
            .append("GeneratedJsonAdapter(")
            .append("CustomerMembershipBenefit")
            .append(')')
            .toString()
    }
}
