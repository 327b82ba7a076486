/*
 * Converts Treatment to and from JSON objects whose keys are capitalized names such as "ID" and
 * "EmployeeTreatments". Reading matches each key against a prepared option table and hands the
 * value to a per-type delegate adapter obtained from the Moshi instance at construction. Keys that
 * are not in the table are skipped, and absent keys leave their field null. Writing emits the same
 * twelve keys in a fixed order using the same delegates.
 */
package com.galrelor.brandedapp.feature.book.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.galrelor.brandedapp.core.data.remote.LookupOption
import com.galrelor.brandedapp.core.data.remote.Price
import com.galrelor.brandedapp.feature.staff.data.remote.EmployeeTreatment

class TreatmentJsonAdapter(moshi: Moshi) : JsonAdapter<Treatment>() {

    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * numbered branches in fromJson; adding a field means appending here and adding a branch
     * there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ID", "AllowCustomersToBookOnline", "Category", "Description", "IsActive", "IsDeleted", "Name", "Price", "SubCategory", "TreatmentDuration", "DoesNotRequireStaff", "EmployeeTreatments")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null. One Boolean,
     * String and LookupOption adapter each serves several fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "ID")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "AllowCustomersToBookOnline")
    private val nullableLookupOptionAdapter: JsonAdapter<LookupOption?> = moshi.adapter(LookupOption::class.java, emptySet(), "Category")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Description")
    private val nullablePriceAdapter: JsonAdapter<Price?> = moshi.adapter(Price::class.java, emptySet(), "Price")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "TreatmentDuration")
    /**
     * The list type is built at runtime as MutableList<EmployeeTreatment>, so the adapter reads
     * and writes mutable lists even though the model exposes List.
     */
    private val nullableListOfEmployeeTreatmentAdapter: JsonAdapter<MutableList<EmployeeTreatment>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            EmployeeTreatment::class.java
        ), emptySet(), "EmployeeTreatments")

    /**
     * For example, {"ID":5,"Extra":1,"Name":"Cut"} selects 0 for ID, -1 for Extra, which is
     * skipped, and 6 for Name, giving a Treatment with treatmentId 5, name "Cut" and every other
     * field null. If a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): Treatment {
        reader.beginObject()
        var treatmentId: Int? = null
        var allowCustomersToBookOnline: Boolean? = null
        var category: LookupOption? = null
        var description: String? = null
        var isActive: Boolean? = null
        var isDeleted: Boolean? = null
        var name: String? = null
        var price: Price? = null
        var subCategory: LookupOption? = null
        var treatmentDuration: Double? = null
        var doesNotRequireStaff: Boolean? = null
        var employeeTreatments: MutableList<EmployeeTreatment>? = null
        while (reader.hasNext()) {
            // selectName consumes the name only when it matches an option; on -1 the name is still
            // pending, which is why that branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> treatmentId = nullableIntAdapter.fromJson(reader)
                1 -> allowCustomersToBookOnline = nullableBooleanAdapter.fromJson(reader)
                2 -> category = nullableLookupOptionAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> isActive = nullableBooleanAdapter.fromJson(reader)
                5 -> isDeleted = nullableBooleanAdapter.fromJson(reader)
                6 -> name = nullableStringAdapter.fromJson(reader)
                7 -> price = nullablePriceAdapter.fromJson(reader)
                8 -> subCategory = nullableLookupOptionAdapter.fromJson(reader)
                9 -> treatmentDuration = nullableDoubleAdapter.fromJson(reader)
                10 -> doesNotRequireStaff = nullableBooleanAdapter.fromJson(reader)
                11 -> employeeTreatments = nullableListOfEmployeeTreatmentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so they must stay in the data class constructor order.
        return Treatment(
            treatmentId,
            allowCustomersToBookOnline,
            category,
            description,
            isActive,
            isDeleted,
            name,
            price,
            subCategory,
            treatmentDuration,
            doesNotRequireStaff,
            employeeTreatments)
    }

    /**
     * Each field is written under its key even when its value is null; whether a null value then
     * appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Treatment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value_.treatmentId)
        writer.name("AllowCustomersToBookOnline")
        nullableBooleanAdapter.toJson(writer, value_.allowCustomersToBookOnline)
        writer.name("Category")
        nullableLookupOptionAdapter.toJson(writer, value_.category)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("IsActive")
        nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.name("IsDeleted")
        nullableBooleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("Price")
        nullablePriceAdapter.toJson(writer, value_.price)
        writer.name("SubCategory")
        nullableLookupOptionAdapter.toJson(writer, value_.subCategory)
        writer.name("TreatmentDuration")
        nullableDoubleAdapter.toJson(writer, value_.treatmentDuration)
        writer.name("DoesNotRequireStaff")
        nullableBooleanAdapter.toJson(writer, value_.doesNotRequireStaff)
        writer.name("EmployeeTreatments")
        // toMutableList always builds a new list, which fits the MutableList type the delegate
        // adapter expects.
        nullableListOfEmployeeTreatmentAdapter.toJson(writer, value_.employeeTreatments?.toMutableList())
        writer.endObject()
    }

    /**
     * The returned text is only a label for debugging and logs.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Treatment" + ")"
    }
}
