/*
 * Converts Employee to and from JSON objects whose keys are capitalised names such as ID and
 * LocationID rather than the Kotlin property names. Reading walks the object's keys, matches each
 * against a fixed options table and sends its value to the adapter for that field's type. A key
 * absent from the JSON leaves its field null, and an unrecognised key is skipped. Writing emits
 * the nine keys in a fixed order through the same three value adapters.
 */
package com.galrelor.brandedapp.feature.staff.data.remote

import com.galrelor.brandedapp.core.data.remote.Gender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

public class EmployeeJsonAdapter(moshi: Moshi) : JsonAdapter<Employee>() {
  /**
   * The position of each name here is the index handled in fromJson, so 0 is ID and 8 is Gender;
   * reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ID", "LocationID", "FirstName",
      "LastName", "Type", "Photo", "ProfileDescription", "Rank", "Gender")

  /**
   * Shared by ID, LocationID, Type and Rank; the trailing name is used only in Moshi's error
   * messages.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ID")

  /**
   * Shared by FirstName, LastName, Photo and ProfileDescription.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "FirstName")

  /**
   * Gender parsing is left to whatever adapter the Moshi instance resolves for that type.
   */
  private val nullableGenderAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java,
      emptySet(), "Gender")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Employee {
    reader.beginObject()
    var id: Int? = null
    var locationId: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var type: Int? = null
    var photo: String? = null
    var profileDescription: String? = null
    var rank: Int? = null
    var gender: Gender? = null
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      // Key matching is exact, so a key in a different case, such as "id", counts as unknown and
      // is skipped.
      when (reader.selectName(this.options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> locationId = nullableIntAdapter.fromJson(reader)
        2 -> firstName = nullableStringAdapter.fromJson(reader)
        3 -> lastName = nullableStringAdapter.fromJson(reader)
        4 -> type = nullableIntAdapter.fromJson(reader)
        5 -> photo = nullableStringAdapter.fromJson(reader)
        6 -> profileDescription = nullableStringAdapter.fromJson(reader)
        7 -> rank = nullableIntAdapter.fromJson(reader)
        8 -> gender = nullableGenderAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Employee(
        id = id,
        locationId = locationId,
        firstName = firstName,
        lastName = lastName,
        type = type,
        photo = photo,
        profileDescription = profileDescription,
        rank = rank,
        gender = gender
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: Employee?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ID")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("LocationID")
    nullableIntAdapter.toJson(writer, value_.locationId)
    writer.name("FirstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("LastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("Type")
    nullableIntAdapter.toJson(writer, value_.type)
    writer.name("Photo")
    nullableStringAdapter.toJson(writer, value_.photo)
    writer.name("ProfileDescription")
    nullableStringAdapter.toJson(writer, value_.profileDescription)
    writer.name("Rank")
    nullableIntAdapter.toJson(writer, value_.rank)
    writer.name("Gender")
    nullableGenderAdapter.toJson(writer, value_.gender)
    writer.endObject()
  }

  /**
   * Capacity 30 is the exact output length: 21 characters for the prefix, 8 for Employee and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Employee").append(')')
    }
}
