package com.galrelor.android.auth.okhttp.data.remote.error

import java.io.IOException
import okhttp3.ResponseBody

/**
 * The token endpoint answered with an HTTP error. statusCode is the HTTP status, body the error
 * body as text (if any).
 */
class TokenAccessException(val statusCode: Int, val body: String? = null) :
    IOException("Token request failed with HTTP $statusCode" + (body?.let { ": $it" } ?: ""))

/**
 * Reads (and closes) the error body of a failed token call.
 */
fun ResponseBody?.toApiException(code: Int): TokenAccessException =
    TokenAccessException(code, this?.use { runCatching { it.string() }.getOrNull() })
