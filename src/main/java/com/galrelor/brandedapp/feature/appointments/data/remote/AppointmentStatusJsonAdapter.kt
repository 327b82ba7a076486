/*
 * Reads and writes AppointmentStatus JSON objects in the same way as the appointment adapter.
 * Names are matched by index against a fixed key list, and unknown keys are skipped. ID must be
 * present and non-null, while Name may be absent or null.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppointmentStatusJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AppointmentStatus>() {

	/**
	 * The order here fixes the indices 0 and 1 that fromJson switches on.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("ID", "Name")

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
			"ID")

	private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "Name")

	override fun fromJson(reader: JsonReader): AppointmentStatus = reader.run {
		var id: Long? = null
		var name: String? = null
		beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A key that is absent altogether is caught after the loop by missingProperty
				// instead; for example {"Name":null} throws there.
				0 -> id = longAdapter.fromJson(reader) ?:
				throw Util.unexpectedNull("ID", "ID", reader)
				1 -> name = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		AppointmentStatus(
				ID = id ?: throw Util.missingProperty("ID", "ID", reader),
				Name = name
		)
	}

	override fun toJson(writer: JsonWriter, value_: AppointmentStatus?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.run {
			beginObject()
			writer.name("ID")
			longAdapter.toJson(writer, value_.ID)
			writer.name("Name")
			nullableStringAdapter.toJson(writer, value_.Name)
			endObject()
		}
	}

	override fun toString(): String = "GeneratedJsonAdapter(AppointmentStatus)"
}
