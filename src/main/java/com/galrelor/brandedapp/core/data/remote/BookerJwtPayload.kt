/*
 * Typed form of a decoded JWT payload: custom claims carry customer, location, location group,
 * brand, user and account identifiers, while the standard registered claims (iss, sub, aud, exp,
 * nbf, iat, jti) fill the JwtPayload properties.
 */
package com.galrelor.brandedapp.core.data.remote

import com.galrelor.brandedapp.core.domain.JwtPayload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Non-nullable properties must be present in the JSON or Moshi's generated adapter fails; only
 * userName, brandId, issuedAt and id may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class BookerJwtPayload(
    @param:Json(name = "customer_id")
    val customerId: String,
    @param:Json(name = "location_id")
    val locationId: String,
    @param:Json(name = "user_name")
    val userName: String?,
    @param:Json(name = "brand_id")
    val brandId: String?,
    @param:Json(name = "location_group_uuid")
    val locationGroupUuid: String,
    @param:Json(name = "account_name")
    val accountName: String,

    //registered claims
    @param:Json(name = "iss")
    override val issuer: String,
    @param:Json(name = "sub")
    override val subject: String,
    @param:Json(name = "aud")
    override val audience: String,
    @param:Json(name = "exp")
    override val expiresAt: String,
    @param:Json(name = "nbf")
    override val notBefore: String,
    @param:Json(name = "iat")
    override val issuedAt: String?,
    @param:Json(name = "jti")
    override val id: String?,
) : JwtPayload
