/*
 * Converts between a token payload's JSON object and BookerJwtPayload, mapping snake_case and
 * claim keys such as "iss" and "exp" onto Kotlin properties. fromJson reads the object once,
 * matches each key against a fixed options table and keeps the last value seen for each key.
 * Required values are checked twice: once for an explicit null while reading, and once for absence
 * after the object closes. toJson writes all thirteen keys back in table order, and both
 * directions share two String adapters fetched from Moshi at construction.
 */
package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BookerJwtPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookerJwtPayload>() {
  /**
   * Key order fixes the indices that selectName returns and that fromJson's when branches match,
   * from "customer_id" at 0 to "jti" at 12, so adding or reordering a key means renumbering the
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customer_id", "location_id",
      "user_name", "brand_id", "location_group_uuid", "account_name", "iss", "sub", "aud", "exp",
      "nbf", "iat", "jti")

  /**
   * Serves the nine required keys; any null it yields is turned into an error by the caller
   * instead of being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "customerId")

  /**
   * Obtained for the same String type as stringAdapter and used for user_name, brand_id, iat and
   * jti, whose nulls are kept.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userName")

  public override fun fromJson(reader: JsonReader): BookerJwtPayload {
    // Every slot starts null, so after the loop null means either that the key never appeared or
    // that an optional key held JSON null.
    var customerId: String? = null
    var locationId: String? = null
    var userName: String? = null
    var brandId: String? = null
    var locationGroupUuid: String? = null
    var accountName: String? = null
    var issuer: String? = null
    var subject: String? = null
    var audience: String? = null
    var expiresAt: String? = null
    var notBefore: String? = null
    var issuedAt: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required key that is present with JSON null fails here, before the rest of the object
        // is read, and the error names both the property and the key.
        0 -> customerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId",
            "customer_id", reader)
        1 -> locationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId",
            "location_id", reader)
        // Optional keys accept JSON null, and a repeated key of any kind simply overwrites the
        // earlier value.
        2 -> userName = nullableStringAdapter.fromJson(reader)
        3 -> brandId = nullableStringAdapter.fromJson(reader)
        4 -> locationGroupUuid = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("locationGroupUuid", "location_group_uuid", reader)
        5 -> accountName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountName",
            "account_name", reader)
        6 -> issuer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issuer", "iss",
            reader)
        7 -> subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject", "sub",
            reader)
        8 -> audience = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audience", "aud",
            reader)
        9 -> expiresAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
            "exp", reader)
        10 -> notBefore = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notBefore",
            "nbf", reader)
        11 -> issuedAt = nullableStringAdapter.fromJson(reader)
        12 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name and its whole value, including
          // any nested object, are skipped to keep the reader aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence can only be detected once the object has closed. For example, a payload without
    // "exp" passes the loop and throws here with expiresAt and "exp".
    return BookerJwtPayload(
        customerId = customerId ?: throw Util.missingProperty("customerId", "customer_id", reader),
        locationId = locationId ?: throw Util.missingProperty("locationId", "location_id", reader),
        userName = userName,
        brandId = brandId,
        locationGroupUuid = locationGroupUuid ?: throw
            Util.missingProperty("locationGroupUuid", "location_group_uuid", reader),
        accountName = accountName ?: throw Util.missingProperty("accountName", "account_name",
            reader),
        issuer = issuer ?: throw Util.missingProperty("issuer", "iss", reader),
        subject = subject ?: throw Util.missingProperty("subject", "sub", reader),
        audience = audience ?: throw Util.missingProperty("audience", "aud", reader),
        expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "exp", reader),
        notBefore = notBefore ?: throw Util.missingProperty("notBefore", "nbf", reader),
        issuedAt = issuedAt,
        id = id
        )
  }

  /**
   * The value must be non-null, so callers that need nulls wrap this adapter with nullSafe(). Null
   * optional fields go to the writer, whose serializeNulls setting decides whether their keys
   * appear.
   */
  public override fun toJson(writer: JsonWriter, value: BookerJwtPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customer_id")
    stringAdapter.toJson(writer, value.customerId)
    writer.name("location_id")
    stringAdapter.toJson(writer, value.locationId)
    writer.name("user_name")
    nullableStringAdapter.toJson(writer, value.userName)
    writer.name("brand_id")
    nullableStringAdapter.toJson(writer, value.brandId)
    writer.name("location_group_uuid")
    stringAdapter.toJson(writer, value.locationGroupUuid)
    writer.name("account_name")
    stringAdapter.toJson(writer, value.accountName)
    writer.name("iss")
    stringAdapter.toJson(writer, value.issuer)
    writer.name("sub")
    stringAdapter.toJson(writer, value.subject)
    writer.name("aud")
    stringAdapter.toJson(writer, value.audience)
    writer.name("exp")
    stringAdapter.toJson(writer, value.expiresAt)
    writer.name("nbf")
    stringAdapter.toJson(writer, value.notBefore)
    writer.name("iat")
    nullableStringAdapter.toJson(writer, value.issuedAt)
    writer.name("jti")
    nullableStringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * The capacity 38 is the exact length of "GeneratedJsonAdapter(BookerJwtPayload)": 21 + 16 + 1.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BookerJwtPayload").append(')') }
}
