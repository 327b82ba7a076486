/*
 * Converts one day's schedule entry between JSON and LocationDaySchedule using Moshi's streaming
 * API. It recognises nine keys: seven are read as strings and two as nullable Ints. Dates and
 * times are kept as the raw strings found in the JSON, not parsed. fromJson collects values into
 * locals and builds the object only after the JSON object ends, while toJson writes all nine names
 * in the same order as options.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationDayScheduleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LocationDaySchedule>() {
  /**
   * Indices 0 to 8 here drive the when in fromJson, so inserting a key means renumbering every
   * later branch; for example, StaticWeekdayId is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EndDateTime", "EndTime",
      "ScheduleDate", "StartDateTime", "StartTime", "Weekday", "WeekdayId", "StaticWeekdayId",
      "ClosedReason")

  /**
   * One String adapter serves all seven string keys; "EndDateTime" is just the label passed to
   * Moshi for this lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "EndDateTime")

  /**
   * Shared by WeekdayId and StaticWeekdayId, and the boxed Integer type lets either one be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "WeekdayId")

  override fun fromJson(reader: JsonReader): LocationDaySchedule {
    var endDateTime: String? = null
    var endTime: String? = null
    var scheduleDate: String? = null
    var startDateTime: String? = null
    var startTime: String? = null
    var weekday: String? = null
    var weekdayId: Int? = null
    var staticWeekdayId: Int? = null
    var closedReason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 without being consumed, hence skipName before skipValue. A key
      // repeated in the input overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> endDateTime = nullableStringAdapter.fromJson(reader)
        1 -> endTime = nullableStringAdapter.fromJson(reader)
        2 -> scheduleDate = nullableStringAdapter.fromJson(reader)
        3 -> startDateTime = nullableStringAdapter.fromJson(reader)
        4 -> startTime = nullableStringAdapter.fromJson(reader)
        5 -> weekday = nullableStringAdapter.fromJson(reader)
        6 -> weekdayId = nullableIntAdapter.fromJson(reader)
        7 -> staticWeekdayId = nullableIntAdapter.fromJson(reader)
        8 -> closedReason = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocationDaySchedule(
        EndDateTime = endDateTime,
        EndTime = endTime,
        ScheduleDate = scheduleDate,
        StartDateTime = startDateTime,
        StartTime = startTime,
        Weekday = weekday,
        WeekdayId = weekdayId,
        StaticWeekdayId = staticWeekdayId,
        ClosedReason = closedReason
    )
  }

  /**
   * A null schedule is rejected rather than written as JSON null, so wrap the adapter with
   * nullSafe() when the value may be absent.
   */
  override fun toJson(writer: JsonWriter, value: LocationDaySchedule?) {
    if (value == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EndDateTime")
    nullableStringAdapter.toJson(writer, value.EndDateTime)
    writer.name("EndTime")
    nullableStringAdapter.toJson(writer, value.EndTime)
    writer.name("ScheduleDate")
    nullableStringAdapter.toJson(writer, value.ScheduleDate)
    writer.name("StartDateTime")
    nullableStringAdapter.toJson(writer, value.StartDateTime)
    writer.name("StartTime")
    nullableStringAdapter.toJson(writer, value.StartTime)
    writer.name("Weekday")
    nullableStringAdapter.toJson(writer, value.Weekday)
    writer.name("WeekdayId")
    nullableIntAdapter.toJson(writer, value.WeekdayId)
    writer.name("StaticWeekdayId")
    nullableIntAdapter.toJson(writer, value.StaticWeekdayId)
    writer.name("ClosedReason")
    nullableStringAdapter.toJson(writer, value.ClosedReason)
    writer.endObject()
  }

  /**
   * 41 is 21 for "GeneratedJsonAdapter(" plus 19 for "LocationDaySchedule" plus 1 for ")".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LocationDaySchedule").append(')')
    }
}
