/*
 * Converts JSON objects with the keys Appointment, ArgumentErrors, ErrorCode, ErrorMessage and
 * IsSuccess into CancelAppointmentResponse and back. The constructor fetches one Moshi adapter per
 * value type, and both directions hand each value to the matching adapter. Reading maps keys to
 * fields by their index in the options table, and writing emits the same five names in a fixed
 * order.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CancelAppointmentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CancelAppointmentResponse>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the
   * numbered branches in fromJson; -1 means the key is not in the list.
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
   * Capacity 47 is the exact length of the result: 21 characters of prefix, 25 of class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CancelAppointmentResponse").append(')')
    }

  /**
   * Every field starts as null and is replaced only when its key appears, so a missing key yields
   * null, and a key given twice keeps the last value read.
   */
  override fun fromJson(reader: JsonReader): CancelAppointmentResponse {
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
    reader.endObject()
    return CancelAppointmentResponse(
        appointment = appointment,
        argumentErrors = argumentErrors,
        errorCode = errorCode,
        errorMessage = errorMessage,
        isSuccess = isSuccess
    )
  }

  /**
   * Rejects a null top-level value; null fields are still passed to their adapters, and whether
   * their names then appear depends on the writer's null-serialization setting.
   */
  override fun toJson(writer: JsonWriter, value: CancelAppointmentResponse?) {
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
