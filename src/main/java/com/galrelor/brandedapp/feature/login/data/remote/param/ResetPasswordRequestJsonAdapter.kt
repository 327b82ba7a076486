/*
 * Converts ResetPasswordRequest to and from a JSON object with the keys Firstname, Email and
 * LocationID. fromJson matches each name through an options table whose positions are the
 * when-branch numbers and skips unknown keys. It then builds the object once the loop has consumed
 * the whole object. toJson writes the three keys in that same order through one string adapter,
 * shared by both text fields, and one Int adapter.
 */
package com.galrelor.brandedapp.feature.login.data.remote.param

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResetPasswordRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPasswordRequest>() {

    /**
     * Index 0, 1 or 2 returned by selectName picks the branch in fromJson, so this order and the
     * branches must stay aligned.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("Firstname", "Email", "LocationID")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "Firstname")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "LocationID")

    override fun fromJson(reader: JsonReader): ResetPasswordRequest? {
        // All three start as null, so a missing key and an explicit JSON null give the same
        // result, unlike the opt-in flags of CreateAccountRequest.
        var firstname: String? = null
        var email: String? = null
        var locationId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 ->
                    firstname = nullableStringAdapter.fromJson(reader)
                1 ->
                    email = nullableStringAdapter.fromJson(reader)
                2 ->
                    locationId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as well, even a nested one, so an extra key such as
                    // "Phone" is ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResetPasswordRequest(
                Firstname = firstname,
                Email = email,
                LocationID = locationId
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResetPasswordRequest?) {
        if (value_ == null) {
            // Only the request itself must be non-null; null properties are written or dropped
            // according to the writer's serializeNulls setting.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Firstname")
        nullableStringAdapter.toJson(writer, value_.Firstname)
        writer.name("Email")
        nullableStringAdapter.toJson(writer, value_.Email)
        writer.name("LocationID")
        nullableIntAdapter.toJson(writer, value_.LocationID)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ResetPasswordRequest)"
    }
}
