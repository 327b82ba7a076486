/*
 * Declares read-only claim properties: issuedAt and id may be null, and the other five never are.
 */
package com.galrelor.brandedapp.core.domain

/**
 * The registered claims of a JWT payload.
 */
interface JwtPayload {
    val issuer: String
    val subject: String
    val audience: String
    val expiresAt: String
    val notBefore: String
    val issuedAt: String?
    val id: String?
}
