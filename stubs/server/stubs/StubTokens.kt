// OAuth token endpoints of the stand-in for the business's booking API server (see StubServer.kt),
// used by the tests and the start command. Clients authenticate with HTTP Basic (client id and
// secret from the data); access tokens are HS256 JWTs signed with the data's key and carrying the
// claims the app reads; refresh tokens are random strings remembered by this object.
package stubs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Answers token requests by checking the Basic client first, then the grant type against the
 * allowed set, and then handing off to issue for client credentials, to password, or to refresh.
 * password checks the tenant, finds the customer among the group's locations, and counts failures
 * on the customer itself, locking them out once the attempts run out. issue signs the claims and
 * records a refresh grant only when there is a customer, and refresh removes that grant on use.
 * verifyBearer recomputes the HMAC, then checks alg, issuer, exp, and nbf with 60 seconds of
 * leeway.
 */
internal class StubTokens(private val data: StubData) {
    private val maps: JsonAdapter<Map<String, Any?>> = Moshi.Builder().build()
        .adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val random = SecureRandom()
    private val refreshTokens = ConcurrentHashMap<String, RefreshGrant>()

    private class RefreshGrant(val clientId: String, val customerId: Long, val scope: String, val expiresAtMs: Long)

    /** Answers a token request; [grants] are the grant types this path accepts. */
    fun token(grants: Set<String>, authorization: String?, form: Map<String, String>): StubReply {
        val client = basicClient(authorization)
            ?: return StubReply(401, error("invalid_client", "unknown client id or wrong secret"),
                mapOf("WWW-Authenticate" to "Basic realm=\"token\""))
        val grant = form["grant_type"]
        if (grant.isNullOrBlank()) return StubReply(400, error("invalid_request", "grant_type is required"))
        if (grant !in grants) return StubReply(400, error("unsupported_grant_type", "$grant is not accepted here"))
        val scope = form["scope"].orEmpty()
        return when (grant) {
            "client_credentials" -> issue(client, scope, null)
            "password" -> password(client, scope, form)
            else -> refresh(client, scope, form)
        }
    }

    /** The claims of a valid `Authorization: Bearer` token of ours, or null. */
    fun verifyBearer(authorization: String?): Map<String, Any?>? {
        if (authorization == null || !authorization.startsWith("Bearer ", ignoreCase = true)) return null
        val parts = authorization.substring(7).trim().split('.')
        if (parts.size != 3) return null
        val expected = b64(hmac("${parts[0]}.${parts[1]}"))
        if (!MessageDigest.isEqual(expected.toByteArray(), parts[2].toByteArray())) return null
        val header = decode(parts[0]) ?: return null
        val claims = decode(parts[1]) ?: return null
        val now = System.currentTimeMillis() / 1000
        val exp = (claims["exp"] as? Number)?.toLong() ?: return null
        val nbf = (claims["nbf"] as? Number)?.toLong() ?: return null
        if (header["alg"] != "HS256" || claims["iss"] != data.auth.issuer || exp <= now || nbf > now + 60) return null
        return claims
    }

    private fun password(client: StubClient, scope: String, form: Map<String, String>): StubReply {
        val username = form["username"]
        val password = form["password"]
        if (username.isNullOrBlank() || password == null) {
            return StubReply(400, error("invalid_request", "username and password are required"))
        }
        val group = data.group(client.groupUuid) ?: return StubReply(400, error("invalid_client", "client has no group"))
        // acr_values carries "tenant:<account name>" of a location of the client's group.
        val tenant = form["acr_values"].orEmpty().split(' ').firstOrNull { it.startsWith("tenant:") }?.removePrefix("tenant:")
        if (tenant != null && group.locations.none { it.accountName == tenant }) return loginError("invalid_tenant")
        val customer = data.customers.find { c ->
            c.email.equals(username.trim(), ignoreCase = true) && group.locations.any { it.id == c.locationId }
        } ?: return loginError("invalid_username_or_password", remaining = data.auth.maxLoginAttempts)
        val now = System.currentTimeMillis()
        if (customer.lockedUntilMs > now) {
            return loginError("temporary_lock", lockout = ((customer.lockedUntilMs - now + 999) / 1000).toInt())
        }
        if (customer.password != password) {
            customer.failedLogins++
            val remaining = data.auth.maxLoginAttempts - customer.failedLogins
            if (remaining > 0) return loginError("invalid_username_or_password", remaining = remaining)
            customer.failedLogins = 0
            customer.lockedUntilMs = now + data.auth.lockoutSeconds * 1000L
            return loginError("invalid_username_or_password", lockout = data.auth.lockoutSeconds)
        }
        customer.failedLogins = 0
        return issue(client, scope, customer)
    }

    private fun refresh(client: StubClient, scope: String, form: Map<String, String>): StubReply {
        val token = form["refresh_token"]
            ?: return StubReply(400, error("invalid_request", "refresh_token is required"))
        val grant = refreshTokens[token]
        val customer = data.customers.find { it.id == grant?.customerId }
        if (grant == null || grant.clientId != client.id || grant.expiresAtMs <= System.currentTimeMillis() || customer == null) {
            return StubReply(400, error("invalid_grant", "invalid_refresh_token"))
        }
        refreshTokens.remove(token) // each refresh token is good for one use
        return issue(client, scope.ifBlank { grant.scope }, customer)
    }

    /** A token for the client alone (customer == null) or for a signed-in customer. */
    private fun issue(client: StubClient, scope: String, customer: StubCustomer?): StubReply {
        val now = System.currentTimeMillis() / 1000
        val group = data.group(client.groupUuid)
        val location = customer?.let { data.location(it.locationId)?.second }
        val claims = linkedMapOf(
            "customer_id" to (customer?.id?.toString() ?: ""),
            "location_id" to (customer?.locationId?.toString() ?: ""),
            "user_name" to customer?.email,
            "brand_id" to group?.brandId,
            "location_group_uuid" to client.groupUuid,
            "account_name" to (location?.accountName ?: group?.accountName ?: ""),
            "client_id" to client.id,
            "scope" to scope,
            "iss" to data.auth.issuer,
            "sub" to (customer?.id?.toString() ?: client.id),
            "aud" to data.auth.audience,
            "exp" to now + data.auth.tokenLifetimeSeconds,
            "nbf" to now,
            "iat" to now,
            "jti" to UUID.randomUUID().toString(),
        )
        val answer = linkedMapOf<String, Any?>(
            "access_token" to sign(claims),
            "expires_in" to data.auth.tokenLifetimeSeconds,
            "token_type" to "Bearer",
            "scope" to scope,
        )
        if (customer != null) {
            val refresh = b64(ByteArray(32).also(random::nextBytes))
            refreshTokens[refresh] = RefreshGrant(client.id, customer.id, scope,
                System.currentTimeMillis() + data.auth.refreshTokenLifetimeSeconds * 1000L)
            answer["refresh_token"] = refresh
        }
        return StubReply(200, answer)
    }

    private fun basicClient(authorization: String?): StubClient? {
        if (authorization == null || !authorization.startsWith("Basic ", ignoreCase = true)) return null
        val pair = runCatching { String(Base64.getDecoder().decode(authorization.substring(6).trim()), Charsets.UTF_8) }
            .getOrNull() ?: return null
        val id = pair.substringBefore(':', "")
        val secret = pair.substringAfter(':', "")
        return data.auth.clients.find { it.id == id && MessageDigest.isEqual(it.secret.toByteArray(), secret.toByteArray()) }
    }

    private fun loginError(description: String, remaining: Int = 0, lockout: Int = 0) = StubReply(400, mapOf(
        "error" to "invalid_grant", "error_description" to description,
        "remaining_attempts" to remaining, "lockout_period_in_seconds" to lockout,
    ))

    private fun error(code: String, description: String) = mapOf("error" to code, "error_description" to description)

    private fun sign(claims: Map<String, Any?>): String {
        val head = b64(maps.toJson(mapOf("alg" to "HS256", "typ" to "JWT")).toByteArray())
        val body = b64(maps.toJson(claims).toByteArray())
        return "$head.$body.${b64(hmac("$head.$body"))}"
    }

    private fun hmac(text: String): ByteArray = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(data.auth.signingKey.toByteArray(), "HmacSHA256"))
        doFinal(text.toByteArray())
    }

    private fun decode(part: String): Map<String, Any?>? =
        runCatching { maps.fromJson(String(Base64.getUrlDecoder().decode(part), Charsets.UTF_8)) }.getOrNull()

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
}
