/*
 * Turns a dot-separated token into a header map and a typed payload. parse splits the string on
 * dots, base64-decodes the first two segments into UTF-8 JSON text, and passes that text to Moshi
 * adapters. A null result from either adapter becomes an IOException.
 */
package com.galrelor.brandedapp.core.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okio.ByteString.Companion.decodeBase64
import java.io.IOException

data class Jwt<out Payload : JwtPayload>(val headers: Map<String, String>, val payload: Payload) {
    @Suppress("BlockingMethodInNonBlockingContext")
    companion object {

        fun <Payload : JwtPayload> parse(jwt: String, moshi: Moshi, payloadClass: Class<Payload>): Jwt<Payload> {
            // The header is read as a map from String to String, built from a parameterized Map
            // type.
            val headerAdapter = moshi.adapter<Map<String, String>>(
                    Types.newParameterizedType(
                            Map::class.java, String::class.java, String::class.java
                    )
            )
            val payloadAdapter: JsonAdapter<Payload> = moshi.adapter(payloadClass)

            // A missing segment or invalid base64 reaches the adapter as an empty string, not as
            // null.
            val header = headerAdapter.fromJson(jwt.decodeHeader())
            val payload = payloadAdapter.fromJson(jwt.decodePayload())

            // Both parts must be non-null before the Jwt is built.
            if (header == null || payload == null) throw IOException("Malformed JWT")

            return Jwt(header, payload)
        }

        private fun String.decodeHeader(): String {
            val parts = splitParts()
            return if (parts.isEmpty()) "" else base64Decode(parts[0])
        }

        private fun String.decodePayload(): String {
            val parts = splitParts()
            return if (parts.size > 1) base64Decode(parts[1]) else ""
        }

        private fun String.splitParts(): List<String> {
            return split(".")
        }

        /**
         * okio's decodeBase64 returns null for invalid input, and that null is turned into an
         * empty string here.
         */
        private fun base64Decode(src: String): String {
            return src.decodeBase64()?.utf8() ?: ""
        }
    }
}
