/*
 * Converts Cf2TunnelError to and from JSON while keeping the Kotlin default values of its three
 * string fields. Reading records in a bitmask which keys appeared. When all three are present it
 * calls the plain constructor. Otherwise it calls Kotlin's default-argument constructor through
 * reflection, so absent fields get their declared defaults. That reflective constructor is looked
 * up on first need and cached in a volatile field shared by later calls.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Cf2TunnelErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Cf2TunnelError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "detail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  // Cached constructor taking the default-value bitmask and marker.
  @Volatile
  private var constructorRef: Constructor<Cf2TunnelError>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Cf2TunnelError").append(')')
  }

  override fun fromJson(reader: JsonReader): Cf2TunnelError {
    var code: String? = null
    var title: String? = null
    var detail: String? = null
    // All bits start set and each key present clears its own bit (code bit 0, title bit 1, detail
    // bit 2); bits still set tell the default-argument constructor which parameters to fill with
    // defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here rather than falling back to the default, and the
          // same holds for title and detail.
          code = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          detail = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("detail", "detail", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 were all cleared; for example, JSON holding only code leaves
    // 0xfffffffe, so title and detail take their empty-string defaults through the reflective
    // path.
    if (mask0 == 0xfffffff8.toInt()) {
      return Cf2TunnelError(
        code = code as String,
        title = title as String,
        detail = detail as String
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Cf2TunnelError> = this.constructorRef ?:
          Cf2TunnelError::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      return localConstructor.newInstance(
          code,
          title,
          detail,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Cf2TunnelError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("detail")
    stringAdapter.toJson(writer, value.detail)
    writer.endObject()
  }
}
