/*
 * Maps LookupOption to and from a JSON object keyed "ID" and "Name", so the Kotlin names optionId
 * and optionName never appear in the JSON. Adapters for Int? and String? are fetched from Moshi
 * once and reused in both directions. Every field is optional and unknown keys are skipped.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LookupOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LookupOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ID", "Name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "Name")

  /**
   * An object such as {"ID": 3, "Extra": true} yields LookupOption(3, null): "Extra" is skipped
   * and the absent "Name" stays null.
   */
  public override fun fromJson(reader: JsonReader): LookupOption {
    var optionId: Int? = null
    var optionName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> optionId = nullableIntAdapter.fromJson(reader)
        1 -> optionName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LookupOption(
        optionId = optionId,
        optionName = optionName
        )
  }

  /**
   * A null LookupOption throws, so callers that need nulls must wrap this adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: LookupOption?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ID")
    nullableIntAdapter.toJson(writer, value.optionId)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value.optionName)
    writer.endObject()
  }

  /**
   * 34 is the length of "GeneratedJsonAdapter(LookupOption)": 21 + 12 + 1.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LookupOption").append(')') }
}
