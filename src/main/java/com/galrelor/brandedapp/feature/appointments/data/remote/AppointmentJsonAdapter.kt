/*
 * Converts Appointment objects to and from JSON with Moshi's streaming reader and writer. Each
 * property's value is handed to a per-type adapter that is fetched from the Moshi instance once,
 * at construction; the Boolean and String adapters are shared by several keys. fromJson walks the
 * object's names once, collecting values into locals, then builds the Appointment. toJson writes
 * the keys in a fixed order.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote

import com.galrelor.brandedapp.core.data.remote.Price
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppointmentJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Appointment>() {

	/**
	 * The position in this list is the number selectName returns, so it must stay in step with the
	 * when branches in fromJson; matching is exact and case-sensitive.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("Confirmable",
			"FinalTotal", "ID", "IsCancelled", "IsNoShow", "LocationID", "Status",
			"StartDateTimeOffset", "EndDateTimeOffset", "AppointmentTreatments")

	/**
	 * javaObjectType requests the boxed Boolean, whose adapter yields null for JSON null; this one
	 * instance serves Confirmable, IsCancelled and IsNoShow.
	 */
	private val nullableBooleanAdapter: JsonAdapter<Boolean> =
			moshi.adapter(Boolean::class.javaObjectType, emptySet(), "Confirmable")

	private val nullablePriceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java, emptySet(),
			"FinalTotal")

	/**
	 * Long::class.java is the primitive long, so JSON null for ID is rejected rather than decoded,
	 * unlike LocationID below, which uses the boxed type.
	 */
	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
			"ID")

	private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(),
			"LocationID")

	private val nullableAppointmentStatusAdapter: JsonAdapter<AppointmentStatus> =
			moshi.adapter(AppointmentStatus::class.java, emptySet(), "Status")

	private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "StartDateTimeOffset")

	/**
	 * Built from a parameterized List<AppointmentTreatment> type, so Moshi decodes each element
	 * with the adapter it resolves for AppointmentTreatment.
	 */
	private val nullableListOfAppointmentTreatmentAdapter:
			JsonAdapter<List<AppointmentTreatment>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, AppointmentTreatment::class.java),
					emptySet(), "AppointmentTreatments")

	/**
	 * Every local starts as null, so a key missing from the JSON leaves its property null; a key
	 * repeated in one object overwrites the earlier value, because the last assignment wins.
	 */
	override fun fromJson(reader: JsonReader): Appointment = reader.run {
		var confirmable: Boolean? = null
		var finalTotal: Price? = null
		var id: Long? = null
		var isCancelled: Boolean? = null
		var isNoShow: Boolean? = null
		var locationId: Long? = null
		var status: AppointmentStatus? = null
		var startDateTimeOffset: String? = null
		var endDateTimeOffset: String? = null
		var appointmentTreatments: List<AppointmentTreatment>? = null
		beginObject()
		while (hasNext()) {
			when (selectName(options)) {
				0 -> confirmable = nullableBooleanAdapter.fromJson(this)
				1 -> finalTotal = nullablePriceAdapter.fromJson(this)
				// ID is the only key for which an explicit null is an error; the exception carries
				// the property name, the JSON key and the reader's path.
				2 -> id = longAdapter.fromJson(this) ?:
				throw Util.unexpectedNull("ID", "ID", this)
				3 -> isCancelled = nullableBooleanAdapter.fromJson(this)
				4 -> isNoShow = nullableBooleanAdapter.fromJson(this)
				5 -> locationId = nullableLongAdapter.fromJson(this)
				6 -> status = nullableAppointmentStatusAdapter.fromJson(this)
				7 -> startDateTimeOffset = nullableStringAdapter.fromJson(this)
				8 -> endDateTimeOffset = nullableStringAdapter.fromJson(this)
				9 -> appointmentTreatments = nullableListOfAppointmentTreatmentAdapter.fromJson(this)
				-1 -> {
					// Unknown name, skip it.
					skipName()
					// Both the name and its value are consumed so that the reader lands on the
					// next key, which lets extra server fields pass without error.
					skipValue()
				}
			}
		}
		// Consumes the closing brace before the object is built, so a reader shared with an
		// enclosing adapter resumes after this object.
		endObject()
		// If the ID key never appeared, id is still null here and missingProperty throws; for
		// example {"Status":null} fails, while {"ID":7} gives ID 7 with every other property null.
		Appointment(
				Confirmable = confirmable,
				FinalTotal = finalTotal,
				ID = id ?: throw Util.missingProperty("ID", "ID", this),
				IsCancelled = isCancelled,
				IsNoShow = isNoShow,
				LocationID = locationId,
				Status = status,
				StartDateTimeOffset = startDateTimeOffset,
				EndDateTimeOffset = endDateTimeOffset,
				AppointmentTreatments = appointmentTreatments
		)
	}

	override fun toJson(writer: JsonWriter, value_: Appointment?) {
		// Only a non-null Appointment can be written; callers holding a nullable value need the
		// nullSafe wrapper named in the message.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.run {
			// Keys go out in declaration order whatever order they were read in; whether keys with
			// null values appear depends on the writer's null-serialization setting.
			beginObject()
			writer.name("Confirmable")
			nullableBooleanAdapter.toJson(writer, value_.Confirmable)
			writer.name("FinalTotal")
			nullablePriceAdapter.toJson(writer, value_.FinalTotal)
			writer.name("ID")
			longAdapter.toJson(writer, value_.ID)
			writer.name("IsCancelled")
			nullableBooleanAdapter.toJson(writer, value_.IsCancelled)
			writer.name("IsNoShow")
			nullableBooleanAdapter.toJson(writer, value_.IsNoShow)
			writer.name("LocationID")
			nullableLongAdapter.toJson(writer, value_.LocationID)
			writer.name("Status")
			nullableAppointmentStatusAdapter.toJson(writer, value_.Status)
			writer.name("StartDateTimeOffset")
			nullableStringAdapter.toJson(writer, value_.StartDateTimeOffset)
			writer.name("EndDateTimeOffset")
			nullableStringAdapter.toJson(writer, value_.EndDateTimeOffset)
			writer.name("AppointmentTreatments")
			nullableListOfAppointmentTreatmentAdapter.toJson(writer, value_.AppointmentTreatments)
			endObject()
		}
	}

	override fun toString(): String = "GeneratedJsonAdapter(Appointment)"
}
