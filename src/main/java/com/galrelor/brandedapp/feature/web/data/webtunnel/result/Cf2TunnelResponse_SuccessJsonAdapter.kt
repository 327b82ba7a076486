/*
 * Reads and writes Cf2TunnelResponse.Success as a JSON object with one data key, whose value goes
 * through the adapter Moshi gives for the single type argument T. The adapter checks when it is
 * built that the types array holds exactly one entry. Parsing ignores unknown keys, and writing
 * emits only the data key.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class Cf2TunnelResponse_SuccessJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<Cf2TunnelResponse.Success<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * For Success<String>, types holds just String; any other length, such as zero, throws
   * IllegalArgumentException.
   */
  private val tAdapter: JsonAdapter<T> = run {
    if (types.size != 1) {
      val message = "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
      throw IllegalArgumentException(message.toString())
    }
    moshi.adapter<T>(types[0], emptySet(), "data")
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Cf2TunnelResponse.Success").append(')')
  }

  override fun fromJson(reader: JsonReader): Cf2TunnelResponse.Success<T> {
    var data_: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // data must be present and non-null: an explicit null throws unexpectedNull at once, and
        // an absent key throws missingProperty after the object closes.
        0 -> data_ = tAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Cf2TunnelResponse.Success(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Cf2TunnelResponse.Success<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    tAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
