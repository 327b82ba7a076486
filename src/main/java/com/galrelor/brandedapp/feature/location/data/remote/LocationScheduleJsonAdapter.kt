/*
 * Converts LocationSchedule responses to and from JSON, mapping the LocationDaySchedules key onto
 * the schedules property and the four status keys onto the values passed to ApiResponse. fromJson
 * collects each recognized key into a nullable local, skips unknown keys, and constructs the
 * result once the object closes. toJson writes all five keys back in a fixed order. Nested
 * schedule entries and the argument error list are handled by array adapters obtained from the
 * given Moshi instance.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LocationScheduleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationSchedule>() {
    /**
     * Index order here drives the when branches in fromJson; the first key differs from the
     * property name schedules, so renaming either side means keeping fromJson and toJson paired.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("LocationDaySchedules", "ArgumentErrors", "ErrorCode", "ErrorMessage",
            "IsSuccess")

    private val nullableArrayOfLocationDayScheduleAdapter: JsonAdapter<Array<LocationDaySchedule>?>
            = moshi.adapter(Types.arrayOf(LocationDaySchedule::class.java), emptySet(),
        "LocationDaySchedules")

    /**
     * ArgumentErrors is decoded with an Object element type, so its entries come back as whatever
     * Moshi produces for untyped JSON values.
     */
    private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> = moshi.adapter(
        Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "ErrorCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "ErrorMessage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "IsSuccess")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LocationSchedule").append(')')
    }

    /**
     * Returns a LocationSchedule even for an empty object; in that case schedules and all status
     * fields are null, and the schedule mapper later turns the null schedules into an empty list.
     */
    override fun fromJson(reader: JsonReader): LocationSchedule {
        var locationDaySchedules: Array<LocationDaySchedule>? = null
        var argumentErrors: Array<Any>? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        var isSuccess: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> locationDaySchedules = nullableArrayOfLocationDayScheduleAdapter.fromJson(reader)
                1 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
                2 -> errorCode = nullableIntAdapter.fromJson(reader)
                3 -> errorMessage = nullableStringAdapter.fromJson(reader)
                4 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocationSchedule(locationDaySchedules, argumentErrors, errorCode, errorMessage,
            isSuccess)
    }

    /**
     * Only non-null input is accepted; wrap with nullSafe() to write null values.
     */
    override fun toJson(writer: JsonWriter, value_: LocationSchedule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("LocationDaySchedules")
        nullableArrayOfLocationDayScheduleAdapter.toJson(writer, value_.schedules)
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
