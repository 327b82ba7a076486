/*
 * Reads and writes TreatmentsResponse as a JSON object keyed by PascalCase names such as
 * "TotalResultsCount". The adapter for each field type is fetched from Moshi once, in the
 * constructor, and reused on every call. fromJson walks the object's keys and sends each one to
 * the adapter for its field. It ignores keys it does not know and leaves missing ones null. toJson
 * emits all six keys in option order.
 */
package com.galrelor.brandedapp.feature.book.data.remote.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.galrelor.brandedapp.feature.book.data.remote.Treatment

class TreatmentsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TreatmentsResponse>() {
  /**
   * selectName returns a key's position in this list, so index 1 means TotalResultsCount. The when
   * branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Treatments", "TotalResultsCount",
      "ArgumentErrors", "ErrorCode", "ErrorMessage", "IsSuccess")

  private val nullableListOfTreatmentAdapter: JsonAdapter<List<Treatment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Treatment::class.java), emptySet(),
      "Treatments")

  /**
   * This one Int adapter serves both TotalResultsCount and ErrorCode, since both decode as
   * nullable Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "TotalResultsCount")

  private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> =
      moshi.adapter(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ErrorMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

  override fun fromJson(reader: JsonReader): TreatmentsResponse {
    reader.beginObject()
    var treatments: List<Treatment>? = null
    var totalResultsCount: Int? = null
    var argumentErrors: Array<Any>? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    // For {"Treatments": [], "TotalResultsCount": 0}, the loop sets treatments to an empty list
    // and totalResultsCount to 0. The four ApiResponse fields stay null because their keys never
    // appear.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          treatments = nullableListOfTreatmentAdapter.fromJson(reader)
        }
        1 -> {
          totalResultsCount = nullableIntAdapter.fromJson(reader)
        }
        2 -> {
          argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
        }
        3 -> {
          errorCode = nullableIntAdapter.fromJson(reader)
        }
        4 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          isSuccess = nullableBooleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is skipped before its value because selectName does not consume an unmatched
          // name. This keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TreatmentsResponse(
        treatments = treatments,
        totalResultsCount = totalResultsCount,
        argumentErrors = argumentErrors,
        errorCode = errorCode,
        errorMessage = errorMessage,
        isSuccess = isSuccess)
  }

  override fun toJson(writer: JsonWriter, value_: TreatmentsResponse?) {
    // A null value is rejected instead of being written. Wrap this adapter with nullSafe() when
    // null responses must be serialized.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Treatments")
    nullableListOfTreatmentAdapter.toJson(writer, value_.treatments)
    writer.name("TotalResultsCount")
    nullableIntAdapter.toJson(writer, value_.totalResultsCount)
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

  override fun toString(): String {
    return "GeneratedJsonAdapter(TreatmentsResponse)"
  }
}
