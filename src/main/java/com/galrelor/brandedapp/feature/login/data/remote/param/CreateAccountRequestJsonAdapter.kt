/*
 * Converts CreateAccountRequest to and from a JSON object with nine fixed keys. Reading walks the
 * object once and matches each name against a precomputed options table. Each value goes to one of
 * three shared typed adapters, and the data class is built after the loop. Writing emits the same
 * keys in the same order. The options table, the when-branches and toJson must change together
 * when a key is added, removed or reordered.
 */
package com.galrelor.brandedapp.feature.login.data.remote.param

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateAccountRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateAccountRequest>() {

    /**
     * A key's position in this list is the index selectName returns, and so the when-branch number
     * in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("FirstName", "LastName", "Email", "Password", "CellPhone",
                    "AllowReceivePromotionalEmails", "LocationID", "AllowReceiveEmails",
                    "AllowReceiveSMS")

    /**
     * One instance serves all five string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "FirstName")

    /**
     * Boxed via javaObjectType so the three flags can hold a JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "AllowReceivePromotionalEmails")

    /**
     * LocationID is read as a boxed Int, so a number such as 1.5, or one beyond Int range, makes
     * the read fail instead of rounding.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "LocationID")

    override fun fromJson(reader: JsonReader): CreateAccountRequest? {
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var password: String? = null
        var cellPhone: String? = null
        var allowReceivePromotionalEmails: Boolean? = null
        var locationId: Int? = null
        // These start at true to mirror the data class defaults. For example, {} gives
        // AllowReceiveEmails = true, but {"AllowReceiveEmails":null} gives null.
        var allowReceiveEmails: Boolean? = true
        var allowReceiveSms: Boolean? = true
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value
            // because each branch just reassigns.
            when (reader.selectName(options)) {
                0 ->
                    firstName = nullableStringAdapter.fromJson(reader)
                1 ->
                    lastName = nullableStringAdapter.fromJson(reader)
                2 ->
                    email = nullableStringAdapter.fromJson(reader)
                3 ->
                    password = nullableStringAdapter.fromJson(reader)
                4 ->
                    cellPhone = nullableStringAdapter.fromJson(reader)
                5 ->
                    allowReceivePromotionalEmails = nullableBooleanAdapter.fromJson(reader)
                6 ->
                    locationId = nullableIntAdapter.fromJson(reader)
                7 ->
                    allowReceiveEmails = nullableBooleanAdapter.fromJson(reader)
                8 ->
                    allowReceiveSms = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name and then its whole
                    // value, even a nested object or array, are consumed before the next hasNext.
                    reader.skipValue()
                }
            }
        }
        // A key that never appeared keeps its starting value, so the method returns a request or
        // throws, but never returns null.
        reader.endObject()
        return CreateAccountRequest(
                FirstName = firstName,
                LastName = lastName,
                Email = email,
                Password = password,
                CellPhone = cellPhone,
                AllowReceivePromotionalEmails = allowReceivePromotionalEmails,
                LocationID = locationId,
                AllowReceiveEmails = allowReceiveEmails,
                AllowReceiveSMS = allowReceiveSms
        )
    }

    /**
     * Null-valued keys are written or dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CreateAccountRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FirstName")
        nullableStringAdapter.toJson(writer, value_.FirstName)
        writer.name("LastName")
        nullableStringAdapter.toJson(writer, value_.LastName)
        writer.name("Email")
        nullableStringAdapter.toJson(writer, value_.Email)
        writer.name("Password")
        nullableStringAdapter.toJson(writer, value_.Password)
        writer.name("CellPhone")
        nullableStringAdapter.toJson(writer, value_.CellPhone)
        writer.name("AllowReceivePromotionalEmails")
        nullableBooleanAdapter.toJson(writer, value_.AllowReceivePromotionalEmails)
        writer.name("LocationID")
        nullableIntAdapter.toJson(writer, value_.LocationID)
        writer.name("AllowReceiveEmails")
        nullableBooleanAdapter.toJson(writer, value_.AllowReceiveEmails)
        writer.name("AllowReceiveSMS")
        nullableBooleanAdapter.toJson(writer, value_.AllowReceiveSMS)
        writer.endObject()
    }

    /**
     * A fixed label naming the target type, shown when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CreateAccountRequest)"
    }

}
