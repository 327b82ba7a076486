/*
 * Maps between GetCustomerAppointmentResponse and a JSON object carrying Appointment plus the four
 * status keys, with every value optional. The constructor resolves one Moshi adapter per value
 * type up front. fromJson fills locals from whichever keys arrive and builds the object once
 * endObject succeeds, and toJson writes the five names back in a fixed order.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetCustomerAppointmentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetCustomerAppointmentResponse>() {
  /**
   * Keys are matched by position: Appointment is 0 and IsSuccess is 4, mirroring the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Appointment", "ArgumentErrors",
      "ErrorCode", "ErrorMessage", "IsSuccess")

  private val nullableAppointmentAdapter: JsonAdapter<Appointment?> =
      moshi.adapter(Appointment::class.java, emptySet(), "Appointment")

  private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> =
      moshi.adapter(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "ErrorCode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "ErrorMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

  /**
   * 52 characters exactly: the 21-character prefix, 30 for the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetCustomerAppointmentResponse").append(')')
    }

  /**
   * Nothing is required, so an empty object {} produces a response with all five properties null;
   * repeated keys overwrite, leaving the last value.
   */
  override fun fromJson(reader: JsonReader): GetCustomerAppointmentResponse {
    reader.beginObject()
    var appointment: Appointment? = null
    var argumentErrors: Array<Any>? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appointment = nullableAppointmentAdapter.fromJson(reader)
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
    // Consumes the closing brace, so the reader sits after this object when the response is built.
    reader.endObject()
    return GetCustomerAppointmentResponse(
        appointment = appointment,
        argumentErrors = argumentErrors,
        errorCode = errorCode,
        errorMessage = errorMessage,
        isSuccess = isSuccess
    )
  }

  /**
   * Only a null top-level value throws; each field, null or not, goes to its own adapter.
   */
  override fun toJson(writer: JsonWriter, value: GetCustomerAppointmentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Appointment")
    nullableAppointmentAdapter.toJson(writer, value.appointment)
    writer.name("ArgumentErrors")
    nullableArrayOfAnyAdapter.toJson(writer, value.argumentErrors)
    writer.name("ErrorCode")
    nullableIntAdapter.toJson(writer, value.errorCode)
    writer.name("ErrorMessage")
    nullableStringAdapter.toJson(writer, value.errorMessage)
    writer.name("IsSuccess")
    nullableBooleanAdapter.toJson(writer, value.isSuccess)
    writer.endObject()
  }
}
