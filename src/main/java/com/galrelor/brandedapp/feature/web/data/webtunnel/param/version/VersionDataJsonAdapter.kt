/*
 * Converts VersionData to and from a JSON object with the keys parameters and resource, and hands
 * the nested Version to the adapter Moshi supplies for that type. Reading walks the object once
 * and skips unknown keys. It builds the data class only after the object closes. Writing emits
 * both keys in a fixed order.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.param.version

import com.galrelor.brandedapp.feature.web.data.webtunnel.result.version.Version
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VersionDataJsonAdapter(moshi: Moshi) : JsonAdapter<VersionData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("parameters", "resource")

  private val nullableVersionAdapter: JsonAdapter<Version?> =
      moshi.adapter(Version::class.java, emptySet(), "parameters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resource")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VersionData").append(')')
  }

  override fun fromJson(reader: JsonReader): VersionData {
    var parameters: Version? = null
    var resource: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed there; a
      // repeated key overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> {
          parameters = nullableVersionAdapter.fromJson(reader)
        }
        1 -> {
          resource = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("resource", "resource", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // parameters stays null when it is absent or JSON null, while resource must be a non-null
    // string: null throws unexpectedNull and absence throws missingProperty.
    return VersionData(
        parameters = parameters,
        resource = resource ?: throw Util.missingProperty("resource", "resource", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VersionData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parameters")
    nullableVersionAdapter.toJson(writer, value.parameters)
    writer.name("resource")
    stringAdapter.toJson(writer, value.resource)
    writer.endObject()
  }
}
