/*
 * Reads and writes Cf2TunnelResponse.Error as a JSON object whose single error key holds a payload
 * of type T. The payload adapter comes from Moshi at construction, using the one type argument
 * supplied for T, so a wrong count fails before any parsing. Reading skips unknown keys and
 * requires a non-null error value.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class Cf2TunnelResponse_ErrorJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<Cf2TunnelResponse.Error<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val tAdapter: JsonAdapter<T> = run {
    if (types.size != 1) {
      val message = "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
      throw IllegalArgumentException(message.toString())
    }
    moshi.adapter<T>(types[0], emptySet(), "error")
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Cf2TunnelResponse.Error").append(')')
  }

  override fun fromJson(reader: JsonReader): Cf2TunnelResponse.Error<T> {
    var error: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here and a missing key both throw, so every Error this adapter builds has a
        // non-null payload; a repeated key keeps the last value.
        0 -> error = tAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("error", "error", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Cf2TunnelResponse.Error(
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Cf2TunnelResponse.Error<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    tAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
