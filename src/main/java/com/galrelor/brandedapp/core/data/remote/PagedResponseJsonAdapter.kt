/*
 * Converts PagedResponse<T> to and from a JSON object holding a page of results, a total count and
 * four status keys. The element type arrives at construction as a single reflected Type, which
 * init turns into a List adapter, so each result is read by whatever adapter Moshi has for T.
 * fromJson collects values by key into locals and hands them to the constructor. Every field is
 * nullable, so missing keys never throw, and toJson writes all six keys in table order.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

public class PagedResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<PagedResponse<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Results", "TotalResultsCount",
      "ArgumentErrors", "ErrorCode", "ErrorMessage", "IsSuccess")

  private val nullableListOfTNullableAnyAdapter: JsonAdapter<List<T>?>

  private val nullableIntAdapter: JsonAdapter<Int?>

  private val nullableArrayOfAnyAdapter: JsonAdapter<Array<Any>?>

  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableBooleanAdapter: JsonAdapter<Boolean?>

  init {
    // PagedResponse has one type parameter, so exactly one Type is needed; for example, an empty
    // array fails with "but received 0".
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
                "but received ${types.size}"
    }
    // For T = Gender, this asks Moshi for a List<Gender> adapter, which reads each element through
    // Gender's adapter.
    this.nullableListOfTNullableAnyAdapter =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "Results")
    // This single adapter serves both TotalResultsCount and ErrorCode, since both are Int?.
    this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "TotalResultsCount")
    // ArgumentErrors elements have no declared type, so they are read as Moshi's untyped values.
    this.nullableArrayOfAnyAdapter = moshi.adapter(Types.arrayOf(Any::class.java), emptySet(),
        "ArgumentErrors")
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(),
        "ErrorMessage")
    this.nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "IsSuccess")
  }

  public override fun fromJson(reader: JsonReader): PagedResponse<T> {
    var results: List<T>? = null
    var totalResultsCount: Int? = null
    var argumentErrors: Array<Any>? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    var isSuccess: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> results = nullableListOfTNullableAnyAdapter.fromJson(reader)
        1 -> totalResultsCount = nullableIntAdapter.fromJson(reader)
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
    // Keys left unset stay null, so {"Results": []} gives an empty list with every other field
    // null.
    return PagedResponse<T>(
        results = results,
        totalResultsCount = totalResultsCount,
        ArgumentErrors = argumentErrors,
        ErrorCode = errorCode,
        ErrorMessage = errorMessage,
        IsSuccess = isSuccess
        )
  }

  /**
   * Needs a non-null value. The status fields are read from the value and written under the same
   * capitalised keys that fromJson accepts.
   */
  public override fun toJson(writer: JsonWriter, value: PagedResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Results")
    nullableListOfTNullableAnyAdapter.toJson(writer, value.results)
    writer.name("TotalResultsCount")
    nullableIntAdapter.toJson(writer, value.totalResultsCount)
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

  /**
   * 35 is the length of "GeneratedJsonAdapter(PagedResponse)": 21 + 13 + 1.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PagedResponse").append(')') }
}
