/*
 * Converts EmployeeTreatment to and from JSON objects with capitalised keys such as EmployeeID and
 * TotalDuration. fromJson starts every field as null and fills it when its key is matched, so
 * missing keys stay null. Unknown keys are skipped with their values. toJson always writes the six
 * keys in the same order.
 */
package com.galrelor.brandedapp.feature.staff.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

public class EmployeeTreatmentJsonAdapter(moshi: Moshi) : JsonAdapter<EmployeeTreatment>() {
  /**
   * Indexes 0 to 5 in fromJson follow this order, from EmployeeID to TotalDuration.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EmployeeID", "RequestedPrice",
      "TreatmentDuration", "FinishTimeDuration", "ProcessingTimeDuration", "TotalDuration")

  /**
   * Used for EmployeeID and the three duration fields. A fractional number such as 30.5 in one of
   * them makes Moshi fail the read instead of rounding.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "EmployeeID")

  /**
   * Used only for RequestedPrice and TotalDuration, the two fields that accept fractional values.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "RequestedPrice")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): EmployeeTreatment {
    reader.beginObject()
    var employeeId: Int? = null
    var requestedPrice: Double? = null
    var treatmentDuration: Int? = null
    var finishTimeDuration: Int? = null
    var processingTimeDuration: Int? = null
    var totalDuration: Double? = null
    // A key that appears twice keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> employeeId = nullableIntAdapter.fromJson(reader)
        1 -> requestedPrice = nullableDoubleAdapter.fromJson(reader)
        2 -> treatmentDuration = nullableIntAdapter.fromJson(reader)
        3 -> finishTimeDuration = nullableIntAdapter.fromJson(reader)
        4 -> processingTimeDuration = nullableIntAdapter.fromJson(reader)
        5 -> totalDuration = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EmployeeTreatment(
        employeeId = employeeId,
        requestedPrice = requestedPrice,
        treatmentDuration = treatmentDuration,
        finishTimeDuration = finishTimeDuration,
        processingTimeDuration = processingTimeDuration,
        totalDuration = totalDuration
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: EmployeeTreatment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EmployeeID")
    nullableIntAdapter.toJson(writer, value_.employeeId)
    writer.name("RequestedPrice")
    nullableDoubleAdapter.toJson(writer, value_.requestedPrice)
    writer.name("TreatmentDuration")
    nullableIntAdapter.toJson(writer, value_.treatmentDuration)
    writer.name("FinishTimeDuration")
    nullableIntAdapter.toJson(writer, value_.finishTimeDuration)
    writer.name("ProcessingTimeDuration")
    nullableIntAdapter.toJson(writer, value_.processingTimeDuration)
    writer.name("TotalDuration")
    nullableDoubleAdapter.toJson(writer, value_.totalDuration)
    writer.endObject()
  }

  /**
   * Capacity 39 matches the output length: 21 characters for the prefix, 17 for EmployeeTreatment
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("EmployeeTreatment").append(')')
      }
}
