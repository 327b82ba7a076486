/*
 * Reads and writes the booking-settings response JSON. fromJson scans the object's keys once and
 * sends each value to an adapter for that field's type. It collects the results in local variables
 * and calls the constructor at the end. OnlineBookingSettings is the only required key: an
 * explicit null and an absent key both throw, while the four status keys may be missing or null.
 * toJson writes the five keys back in option order.
 */
package com.galrelor.brandedapp.feature.splash.data.remote.result

import com.galrelor.brandedapp.feature.splash.data.remote.OnlineBookingSettings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OnlineBookingSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OnlineBookingSettingsResponse>() {

    /**
     * selectName returns a position in this list, so the order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("OnlineBookingSettings", "ArgumentErrors", "ErrorCode",
            "ErrorMessage", "IsSuccess")

    private val onlineBookingSettingsAdapter: JsonAdapter<OnlineBookingSettings> =
        moshi.adapter<OnlineBookingSettings>(OnlineBookingSettings::class.java, emptySet(),
            "OnlineBookingSettings")

    /**
     * ArgumentErrors elements are untyped, so each one is read with Moshi's default mapping for
     * plain JSON values.
     */
    private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> =
        moshi.adapter<Array<Any>?>(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "ErrorCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "ErrorMessage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

    override fun fromJson(reader: JsonReader): OnlineBookingSettingsResponse? {
        var onlineBookingSettings: OnlineBookingSettings? = null
        var argumentErrors: Array<Any>? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null here throws at once, naming the field and the reader's
                // path, instead of waiting for the missing-key check below.
                0 -> {
                    onlineBookingSettings = this.onlineBookingSettingsAdapter.fromJson(reader)
                    if (onlineBookingSettings == null) {
                        throw Util.unexpectedNull("OnlineBookingSettings_",
                            "OnlineBookingSettings", reader)
                    }
                }
                // The status fields accept null and stay null when their keys are absent.
                1 -> argumentErrors = this.nullableArrayOfAnyAdapter.fromJson(reader)
                2 -> errorCode = this.nullableIntAdapter.fromJson(reader)
                3 -> errorMessage = this.nullableStringAdapter.fromJson(reader)
                4 -> isSuccess = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the OnlineBookingSettings key never appeared, the variable is still null here and a
        // missing-property error is thrown. For example, {"IsSuccess": true} throws, while
        // {"OnlineBookingSettings": {...}} on its own builds a response with all four status
        // values null.
        return OnlineBookingSettingsResponse(
            OnlineBookingSettings = onlineBookingSettings ?: throw Util.missingProperty(
                "OnlineBookingSettings_",
                "OnlineBookingSettings",
                reader),
            ArgumentErrors = argumentErrors,
            ErrorCode = errorCode,
            ErrorMessage = errorMessage,
            IsSuccess = isSuccess,
        )
    }

    override fun toJson(writer: JsonWriter, value_: OnlineBookingSettingsResponse?) {
        // Writing a null response is refused; callers that need null output must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("OnlineBookingSettings")
        this.onlineBookingSettingsAdapter.toJson(writer, value_.OnlineBookingSettings)
        writer.name("ArgumentErrors")
        this.nullableArrayOfAnyAdapter.toJson(writer, value_.argumentErrors)
        writer.name("ErrorCode")
        this.nullableIntAdapter.toJson(writer, value_.errorCode)
        writer.name("ErrorMessage")
        this.nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("IsSuccess")
        this.nullableBooleanAdapter.toJson(writer, value_.isSuccess)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(OnlineBookingSettingsResponse)"
}
