/*
 * Reads and writes AppointmentTreatment as a JSON object keyed by the capitalised names in
 * options, passing each value to a Moshi adapter fetched once in the constructor. fromJson accepts
 * keys in any order and collects them into locals. It skips keys it does not know and builds the
 * object only after the closing brace, so a key that never appears stays null. toJson always
 * writes all nine keys in one fixed order, using the same names, so its output reads back through
 * fromJson. The nested Treatment and Employee values use whatever adapters the supplied Moshi
 * instance provides for those types.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote

import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.galrelor.brandedapp.feature.staff.data.remote.Employee
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppointmentTreatmentJsonAdapter(moshi: Moshi) : JsonAdapter<AppointmentTreatment>() {
    /**
     * The position of each name is the number selectName returns, so this order must match the
     * branches in fromJson; for example "Treatment" is index 6 and "Employee2" is index 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "AppointmentID", "StartDateTimeOffset", "EndDateTimeOffset", "EmployeeWasRequested", "GenderPreferenceFemale", "Treatment", "Employee", "Employee2")
    /**
     * One adapter per value type serves several fields: the Long adapter reads both ids, and the
     * String and Boolean adapters each serve two fields.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "ID")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "StartDateTimeOffset")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "EmployeeWasRequested")
    private val nullableTreatmentAdapter: JsonAdapter<Treatment?> = moshi.adapter(Treatment::class.java, emptySet(), "Treatment")
    /**
     * The one Employee adapter serves both Employee and Employee2.
     */
    private val nullableEmployeeAdapter: JsonAdapter<Employee?> = moshi.adapter(Employee::class.java, emptySet(), "Employee")

    override fun fromJson(reader: JsonReader): AppointmentTreatment {
        var id: Long? = null
        var appointmentId: Long? = null
        var startDateTimeOffset: String? = null
        var endDateTimeOffset: String? = null
        var employeeWasRequested: Boolean? = null
        var genderPreferenceFemale: Boolean? = null
        var treatment: Treatment? = null
        var employee: Employee? = null
        var employee2: Employee? = null
        // Expects the current token to open an object; JsonReader throws if it does not.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matching name in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> appointmentId = nullableLongAdapter.fromJson(reader)
                2 -> startDateTimeOffset = nullableStringAdapter.fromJson(reader)
                3 -> endDateTimeOffset = nullableStringAdapter.fromJson(reader)
                4 -> employeeWasRequested = nullableBooleanAdapter.fromJson(reader)
                5 -> genderPreferenceFemale = nullableBooleanAdapter.fromJson(reader)
                6 -> treatment = nullableTreatmentAdapter.fromJson(reader)
                7 -> employee = nullableEmployeeAdapter.fromJson(reader)
                8 -> employee2 = nullableEmployeeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is left at whatever value the caller reads
        // next.
        reader.endObject()
        // Each branch overwrites its local, so if a key appears twice the last value wins; the
        // arguments are positional and must follow the constructor's order.
        return AppointmentTreatment(id, appointmentId, startDateTimeOffset, endDateTimeOffset, employeeWasRequested, genderPreferenceFemale, treatment, employee, employee2)
    }

    override fun toJson(writer: JsonWriter, value_: AppointmentTreatment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable field values go straight to the nested adapters, so a null field is still
        // written under its key.
        writer.beginObject()
        writer.name("ID")
        nullableLongAdapter.toJson(writer, value_.ID)
        writer.name("AppointmentID")
        nullableLongAdapter.toJson(writer, value_.AppointmentID)
        writer.name("StartDateTimeOffset")
        nullableStringAdapter.toJson(writer, value_.StartDateTimeOffset)
        writer.name("EndDateTimeOffset")
        nullableStringAdapter.toJson(writer, value_.EndDateTimeOffset)
        writer.name("EmployeeWasRequested")
        nullableBooleanAdapter.toJson(writer, value_.EmployeeWasRequested)
        writer.name("GenderPreferenceFemale")
        nullableBooleanAdapter.toJson(writer, value_.GenderPreferenceFemale)
        writer.name("Treatment")
        nullableTreatmentAdapter.toJson(writer, value_.Treatment)
        writer.name("Employee")
        nullableEmployeeAdapter.toJson(writer, value_.Employee)
        writer.name("Employee2")
        nullableEmployeeAdapter.toJson(writer, value_.Employee2)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("AppointmentTreatment").append(')').toString()
    }
}
