/*
 * Reads and writes GetCancellationInfoByAppointmentReponse as a JSON object with six keys, passing
 * each value to a Moshi adapter created in the constructor. The two leading flags are required:
 * fromJson tracks them in nullable locals, rejects an explicit null as soon as it is read, and
 * rejects an absent key only after the whole object has been consumed. The four status fields
 * behave as plain optional values.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetCancellationInfoByAppointmentReponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetCancellationInfoByAppointmentReponse>() {
  /**
   * selectName returns the index in this list, so entries 0 to 5 must line up with the branches of
   * the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("IsCancellationPolicyApplicable",
      "IsAlreadyCancelled", "ArgumentErrors", "ErrorCode", "ErrorMessage", "IsSuccess")

  /**
   * One primitive Boolean adapter serves both required flags, for reading and writing alike.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "IsCancellationPolicyApplicable")

  private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> =
      moshi.adapter(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "ErrorCode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "ErrorMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

  /**
   * Capacity 61 matches the result: 21 prefix characters, 39 for the class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("GetCancellationInfoByAppointmentReponse").append(')')
    }

  override fun fromJson(reader: JsonReader): GetCancellationInfoByAppointmentReponse {
    reader.beginObject()
    // Nullable even for the required flags, so that a key never seen can be told apart from false.
    var isCancellationPolicyApplicable: Boolean? = null
    var isAlreadyCancelled: Boolean? = null
    var argumentErrors: Array<Any>? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, naming the property and the reader's current path,
        // instead of waiting for the end-of-object check.
        0 -> isCancellationPolicyApplicable = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("IsCancellationPolicyApplicable", "IsCancellationPolicyApplicable",
            reader)
        1 -> isAlreadyCancelled = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("IsAlreadyCancelled", "IsAlreadyCancelled", reader)
        2 -> argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
        3 -> errorCode = nullableIntAdapter.fromJson(reader)
        4 -> errorMessage = nullableStringAdapter.fromJson(reader)
        5 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments are evaluated in written order, so with both flags absent the error names
    // IsCancellationPolicyApplicable; for example {"IsAlreadyCancelled":true} fails here, while
    // adding "IsCancellationPolicyApplicable":false succeeds with all four status fields null.
    return GetCancellationInfoByAppointmentReponse(
        isCancellationPolicyApplicable = isCancellationPolicyApplicable ?: throw
            Util.missingProperty("IsCancellationPolicyApplicable",
            "IsCancellationPolicyApplicable", reader),
        isAlreadyCancelled = isAlreadyCancelled ?: throw
            Util.missingProperty("IsAlreadyCancelled", "IsAlreadyCancelled", reader),
        argumentErrors = argumentErrors,
        errorCode = errorCode,
        errorMessage = errorMessage,
        isSuccess = isSuccess
    )
  }

  /**
   * The two flags cannot be null here, so they are written as true or false.
   */
  override fun toJson(writer: JsonWriter, value: GetCancellationInfoByAppointmentReponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("IsCancellationPolicyApplicable")
    booleanAdapter.toJson(writer, value.isCancellationPolicyApplicable)
    writer.name("IsAlreadyCancelled")
    booleanAdapter.toJson(writer, value.isAlreadyCancelled)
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
