/*
 * Converts ApiResponse to and from JSON with Moshi. Reading walks the object once, matches each
 * key against a fixed name list, hands the value to that field's nullable adapter, then builds the
 * response from whatever it found. Writing emits the four keys in a fixed order through the same
 * adapters, so both directions share one set of field adapters built once from the Moshi instance.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiResponse>() {
    /**
     * Index order must match the when branches in fromJson: 0 ArgumentErrors, 1 ErrorCode, 2
     * ErrorMessage, 3 IsSuccess; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ArgumentErrors",
            "ErrorCode",
            "ErrorMessage",
            "IsSuccess")

    private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> =
      moshi.adapter(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

    /**
     * javaObjectType asks for boxed Integer, so a JSON null becomes a null errorCode instead of
     * failing as a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "ErrorCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "ErrorMessage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ApiResponse").append(')')
    }

    /**
     * Missing keys leave their field null, and a key that appears twice keeps the later value
     * because each match simply overwrites the variable.
     */
    override fun fromJson(reader: JsonReader): ApiResponse {
        var argumentErrors: Array<Any>? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)

                1 -> errorCode = nullableIntAdapter.fromJson(reader)

                2 -> errorMessage = nullableStringAdapter.fromJson(reader)

                3 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
            -1 -> {
                // Both the name and its value must be skipped for unknown keys, otherwise the
                // reader would stay positioned on the unread value and the next hasNext/selectName
                // would fail.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()

        return ApiResponse(
            argumentErrors = argumentErrors,
            errorCode = errorCode,
            errorMessage = errorMessage,
            isSuccess = isSuccess)
    }

    override fun toJson(writer: JsonWriter, value_: ApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four names are always written; a null field goes through its nullable adapter as a
        // JSON null, which the writer may drop depending on its serializeNulls setting.
        writer.beginObject()
        writer.name("ArgumentErrors")
        nullableArrayOfAnyAdapter.toJson(writer, value_.argumentErrors)

        writer.name("ErrorCode")
        nullableIntAdapter.toJson(writer, value_.errorCode)

        writer.name("ErrorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)

        writer.name("IsSuccess")
        nullableBooleanAdapter.toJson(writer, value_.isSuccess)

        writer.endObject()
    }
}
