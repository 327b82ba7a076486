/*
 * Converts FindTreatmentsRequest to and from a JSON object whose keys are PascalCase names such as
 * LocationID. fromJson matches each key by its index in options and decodes the value with one of
 * five delegate adapters. It also tracks in a bitmask which properties that have defaults
 * appeared. When all of them appeared it calls the constructor directly; otherwise it uses a
 * cached constructor that takes the mask, so absent properties keep their declared defaults.
 * toJson writes all eighteen keys in a fixed order, and only LocationID is required when reading.
 */
package com.galrelor.brandedapp.feature.book.data.remote.param

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FindTreatmentsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FindTreatmentsRequest>() {
  /**
   * Key order here sets the indices that selectName returns in fromJson, and index n pairs with
   * mask bit n; reordering or inserting a name shifts every case and mask constant below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("LocationID", "EmployeeID",
      "RoomID", "BrandID", "CategoryID", "SubCategoryID", "UsePaging", "PageNumber", "PageSize",
      "SortBy", "AllowOnGiftCertificateSale", "ExcludeClassesAndWorkshops",
      "OnlyClassesAndWorkshops", "SkipLoadingRoomsAndEmployees", "ExcludeCoupleServices",
      "ExcludeMembersOnly", "IncludeEmployeeTreatment", "DurationTypeID")

  /**
   * Used only for LocationID, the one Int property that may not be null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "LocationID")

  /**
   * Shared by every Int? property: EmployeeID, RoomID, BrandID, CategoryID, SubCategoryID,
   * PageNumber, PageSize and DurationTypeID.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "EmployeeID")

  /**
   * Used only for UsePaging, which rejects a JSON null even though it has a default.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "UsePaging")

  private val nullableListOfSortByAdapter: JsonAdapter<List<SortBy>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SortBy::class.java), emptySet(),
      "SortBy")

  /**
   * Shared by the seven Boolean? flags from AllowOnGiftCertificateSale through
   * IncludeEmployeeTreatment.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "AllowOnGiftCertificateSale")

  @Volatile
  private var constructorRef: Constructor<FindTreatmentsRequest>? = null

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("FindTreatmentsRequest").append(')') }

  public override fun fromJson(reader: JsonReader): FindTreatmentsRequest {
    val result: FindTreatmentsRequest
    var locationId: Int? = null
    var employeeId: Int? = null
    var roomId: Int? = null
    var brandId: Int? = null
    var categoryId: Int? = null
    var subCategoryId: Int? = null
    var usePaging: Boolean? = null
    var pageNumber: Int? = null
    var pageSize: Int? = null
    var sortBy: List<SortBy>? = null
    var allowOnGiftCertificateSale: Boolean? = null
    var excludeClassesAndWorkshops: Boolean? = null
    var onlyClassesAndWorkshops: Boolean? = null
    var skipLoadingRoomsAndEmployees: Boolean? = null
    var excludeCoupleServices: Boolean? = null
    var excludeMembersOnly: Boolean? = null
    var includeEmployeeTreatment: Boolean? = null
    var durationTypeId: Int? = null
    // Starts with all 32 bits set, and each property with a default clears its own bit when read.
    // LocationID, index 0, has no bit because it has no default and must be present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means a name not in options. Duplicate keys are not rejected, so a later value
      // overwrites an earlier one.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed to step past the whole unknown name/value pair before the next
          // hasNext.
          reader.skipValue()
        }
        0 -> {
          // LocationID was null but is not annotated with @Nullable in Kotlin
          locationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("LocationID",
              "LocationID", reader)
        }
        1 -> {
          // An explicit JSON null is stored and still clears the bit, so it replaces the
          // property's default instead of falling back to it.
          employeeId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          roomId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          brandId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          categoryId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          subCategoryId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // UsePaging was null but is not annotated with @Nullable in Kotlin
          usePaging = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("UsePaging",
              "UsePaging", reader)
          // Unlike the nullable cases, the bit is cleared only after a non-null value, because a
          // null throws first.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          pageNumber = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          pageSize = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          sortBy = nullableListOfSortByAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          allowOnGiftCertificateSale = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          excludeClassesAndWorkshops = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          onlyClassesAndWorkshops = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          skipLoadingRoomsAndEmployees = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          excludeCoupleServices = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          excludeMembersOnly = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          includeEmployeeTreatment = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          durationTypeId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffc0001 has bits 1 to 17 cleared and bits 0 and 18 and up set, which is the state once
    // all seventeen defaultable keys were read. Example: JSON with only LocationID and PageSize
    // leaves mask0 at 0xfffffeff, so the reflective branch runs.
    if (mask0 == 0xfffc0001.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      result = FindTreatmentsRequest(
          locationId = locationId ?: throw Util.missingProperty("LocationID", "LocationID", reader),
          employeeId = employeeId,
          roomId = roomId,
          brandId = brandId,
          categoryId = categoryId,
          subCategoryId = subCategoryId,
          usePaging = usePaging ?: false,
          pageNumber = pageNumber,
          pageSize = pageSize,
          sortBy = sortBy,
          allowOnGiftCertificateSale = allowOnGiftCertificateSale,
          excludeClassesAndWorkshops = excludeClassesAndWorkshops,
          onlyClassesAndWorkshops = onlyClassesAndWorkshops,
          skipLoadingRoomsAndEmployees = skipLoadingRoomsAndEmployees,
          excludeCoupleServices = excludeCoupleServices,
          excludeMembersOnly = excludeMembersOnly,
          includeEmployeeTreatment = includeEmployeeTreatment,
          durationTypeId = durationTypeId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor seeded with the non-default args
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      // Two threads can both see null here and each look up the constructor; whichever stores last
      // is kept.
      if (localConstructor == null) {
        // The parameter types must follow the primary constructor's order exactly: the eighteen
        // properties, then an int mask and the default-constructor marker. Any change to
        // FindTreatmentsRequest's constructor needs a matching change to this list.
        localConstructor = FindTreatmentsRequest::class.java.getDeclaredConstructor( *arrayOf<Class<*>?>(
          Int::class.javaPrimitiveType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Boolean::class.javaPrimitiveType,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          List::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER))
        constructorRef = localConstructor
      }
      // A missing LocationID throws here as well. Set bits in mask0 make the constructor use
      // defaults for those slots, so usePaging ?: false only fills a slot whose default then
      // applies.
      result = localConstructor!!.newInstance(
      locationId ?: throw Util.missingProperty("LocationID", "LocationID", reader),
      employeeId,
      roomId,
      brandId,
      categoryId,
      subCategoryId,
      usePaging ?: false,
      pageNumber,
      pageSize,
      sortBy,
      allowOnGiftCertificateSale,
      excludeClassesAndWorkshops,
      onlyClassesAndWorkshops,
      skipLoadingRoomsAndEmployees,
      excludeCoupleServices,
      excludeMembersOnly,
      includeEmployeeTreatment,
      durationTypeId,
      mask0,
      null)
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: FindTreatmentsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in the same order as options, null or not; nullable values go
    // through the nullable adapters, so how a null appears depends on the writer's settings.
    writer.beginObject()
    writer.name("LocationID")
    intAdapter.toJson(writer, value_.locationId)
    writer.name("EmployeeID")
    nullableIntAdapter.toJson(writer, value_.employeeId)
    writer.name("RoomID")
    nullableIntAdapter.toJson(writer, value_.roomId)
    writer.name("BrandID")
    nullableIntAdapter.toJson(writer, value_.brandId)
    writer.name("CategoryID")
    nullableIntAdapter.toJson(writer, value_.categoryId)
    writer.name("SubCategoryID")
    nullableIntAdapter.toJson(writer, value_.subCategoryId)
    writer.name("UsePaging")
    booleanAdapter.toJson(writer, value_.usePaging)
    writer.name("PageNumber")
    nullableIntAdapter.toJson(writer, value_.pageNumber)
    writer.name("PageSize")
    nullableIntAdapter.toJson(writer, value_.pageSize)
    writer.name("SortBy")
    nullableListOfSortByAdapter.toJson(writer, value_.sortBy)
    writer.name("AllowOnGiftCertificateSale")
    nullableBooleanAdapter.toJson(writer, value_.allowOnGiftCertificateSale)
    writer.name("ExcludeClassesAndWorkshops")
    nullableBooleanAdapter.toJson(writer, value_.excludeClassesAndWorkshops)
    writer.name("OnlyClassesAndWorkshops")
    nullableBooleanAdapter.toJson(writer, value_.onlyClassesAndWorkshops)
    writer.name("SkipLoadingRoomsAndEmployees")
    nullableBooleanAdapter.toJson(writer, value_.skipLoadingRoomsAndEmployees)
    writer.name("ExcludeCoupleServices")
    nullableBooleanAdapter.toJson(writer, value_.excludeCoupleServices)
    writer.name("ExcludeMembersOnly")
    nullableBooleanAdapter.toJson(writer, value_.excludeMembersOnly)
    writer.name("IncludeEmployeeTreatment")
    nullableBooleanAdapter.toJson(writer, value_.includeEmployeeTreatment)
    writer.name("DurationTypeID")
    nullableIntAdapter.toJson(writer, value_.durationTypeId)
    writer.endObject()
  }
}
