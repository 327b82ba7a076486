/*
 * Reads and writes Gender as a JSON object with the keys "ID" and "Name", using nullable Int and
 * String adapters fetched from Moshi once at construction. Both fields are optional, so a missing
 * key or a JSON null yields null, and unknown keys are skipped.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GenderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Gender>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ID", "Name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "Name")

  /**
   * Neither key is required, so {} returns Gender(null, null), and a repeated key keeps its last
   * value.
   */
  public override fun fromJson(reader: JsonReader): Gender {
    var genderId: Int? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> genderId = nullableIntAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returned -1 without consuming the name, so both the name and its value must
          // be skipped before the next hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Gender(
        ID = genderId,
        Name = name
        )
  }

  /**
   * Throws on a null Gender; null fields inside a non-null Gender are still written.
   */
  public override fun toJson(writer: JsonWriter, value: Gender?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ID")
    nullableIntAdapter.toJson(writer, value.ID)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value.Name)
    writer.endObject()
  }

  /**
   * 28 is the length of "GeneratedJsonAdapter(Gender)": 21 + 6 + 1.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Gender").append(')') }
}
