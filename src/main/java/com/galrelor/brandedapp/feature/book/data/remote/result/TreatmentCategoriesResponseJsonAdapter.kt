/*
 * Converts TreatmentCategoriesResponse to and from a JSON object with PascalCase keys, such as
 * "LookupOptions" for lookupOptions. Each field type gets its adapter from the Moshi instance
 * once, at construction. fromJson matches each key against a fixed option table, keeps the last
 * value when a key repeats, and leaves missing keys null. toJson writes all five keys in the
 * table's order.
 */
package com.galrelor.brandedapp.feature.book.data.remote.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.galrelor.brandedapp.core.data.remote.LookupOption

class TreatmentCategoriesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TreatmentCategoriesResponse>() {
  /**
   * selectName returns a name's position in this list. The branches in fromJson must follow the
   * same order, so a new key needs both an entry here and a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("LookupOptions",
      "ArgumentErrors", "ErrorCode", "ErrorMessage", "IsSuccess")

  private val nullableListOfLookupOptionAdapter: JsonAdapter<List<LookupOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LookupOption::class.java),
      emptySet(), "LookupOptions")

  private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?> =
      moshi.adapter(Types.arrayOf(Any::class.java), emptySet(), "ArgumentErrors")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ErrorCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ErrorMessage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "IsSuccess")

  override fun fromJson(reader: JsonReader): TreatmentCategoriesResponse {
    reader.beginObject()
    var lookupOptions: List<LookupOption>? = null
    var argumentErrors: Array<Any>? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    while (reader.hasNext()) {
      // For {"ErrorCode": 3, "Foo": 1}, "ErrorCode" selects index 2 and sets errorCode to 3, and
      // "Foo" returns -1 and is skipped. The response is then built with every other field null.
      when (reader.selectName(options)) {
        0 -> {
          lookupOptions = nullableListOfLookupOptionAdapter.fromJson(reader)
        }
        1 -> {
          argumentErrors = nullableArrayOfAnyAdapter.fromJson(reader)
        }
        2 -> {
          errorCode = nullableIntAdapter.fromJson(reader)
        }
        3 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          isSuccess = nullableBooleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipping only the value would leave the
          // reader misaligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TreatmentCategoriesResponse(
        lookupOptions = lookupOptions,
        argumentErrors = argumentErrors,
        errorCode = errorCode,
        errorMessage = errorMessage,
        isSuccess = isSuccess)
  }

  override fun toJson(writer: JsonWriter, value_: TreatmentCategoriesResponse?) {
    if (value_ == null) {
      // A null value is refused rather than written as JSON null. A caller that needs null support
      // wraps this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("LookupOptions")
    nullableListOfLookupOptionAdapter.toJson(writer, value_.lookupOptions)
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
    return "GeneratedJsonAdapter(TreatmentCategoriesResponse)"
  }
}
