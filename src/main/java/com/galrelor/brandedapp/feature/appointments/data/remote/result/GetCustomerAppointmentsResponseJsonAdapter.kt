/*
 * Moshi adapter that turns a customer-appointments JSON object into a
 * GetCustomerAppointmentsResponse and back. Each of the six JSON keys is handled by one of five
 * nullable delegate adapters, all obtained from the Moshi instance at construction; the Int
 * adapter serves both TotalResults and ErrorCode. Reading fills local variables that start as
 * null, so absent keys stay null, and builds the response once the object ends. Writing emits all
 * six keys in a fixed order.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment

class GetCustomerAppointmentsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetCustomerAppointmentsResponse>() {
    /**
     * The order of these names sets the indexes that selectName returns in fromJson, so reordering
     * them without changing the when branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Appointments", "TotalResults", "ArgumentErrors",
        "ErrorCode", "ErrorMessage", "IsSuccess")

    private val nullableArrayOfAppointmentAdapter: JsonAdapter<Array<Appointment>?> =
        moshi.adapter(Types.arrayOf(Appointment::class.java), emptySet(), "Appointments")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "TotalResults")

    private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> =
        moshi.adapter(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "ErrorMessage")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "IsSuccess")

    override fun fromJson(reader: JsonReader): GetCustomerAppointmentsResponse {
        reader.beginObject()
        var appointments: Array<Appointment>? = null
        var count: Int? = null
        var argumentErrors: Array<Any>? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        var isSuccessful: Boolean? = null
        while (reader.hasNext()) {
            // If a key appears twice, its later value overwrites the earlier one, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> appointments = nullableArrayOfAppointmentAdapter.fromJson(reader)
                1 -> count = nullableIntAdapter.fromJson(reader)
                2 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
                3 -> errorCode = nullableIntAdapter.fromJson(reader)
                4 -> errorMessage = nullableStringAdapter.fromJson(reader)
                5 -> isSuccessful = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for any name not in options; both the name and its
                    // value must be skipped so the reader stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetCustomerAppointmentsResponse(appointments, count, argumentErrors, errorCode, errorMessage,
            isSuccessful)
    }

    override fun toJson(writer: JsonWriter, value_: GetCustomerAppointmentsResponse?) {
        // This adapter does not accept a null response itself; Moshi's nullSafe wrapper is the
        // route for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Appointments")
        nullableArrayOfAppointmentAdapter.toJson(writer, value_.appointments)
        writer.name("TotalResults")
        nullableIntAdapter.toJson(writer, value_.count)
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

    /**
     * Produces, for example, GeneratedJsonAdapter(GetCustomerAppointmentsResponse).
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(")
        append("GetCustomerAppointmentsResponse")
        append(')')
    }
}
