/*
 * Converts CacheAccessToken to and from JSON with Moshi, mapping the snake_case keys to the Kotlin
 * properties. Reading matches each key against a fixed options table by index, skips unknown keys,
 * and builds the object once the object ends. Writing emits all six keys in a fixed order, nulls
 * included. auth_time is the only required field: a null value or an absent key both throw.
 */
package com.galrelor.brandedapp.core.feature.basic_auth.data.cache

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CacheAccessTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CacheAccessToken>() {
    /**
     * The order matters, because selectName returns the index into this list and the when in
     * fromJson branches on that index; reordering it would assign values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "access_token", "expires_in", "refresh_token", "scope", "token_type", "auth_time"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "accessToken"
    )
    /**
     * javaObjectType gives the boxed Integer, so expires_in may be absent or null and stay null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "expiresIn"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "authTime"
    )

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CacheAccessToken").append(')')
    }

    override fun fromJson(reader: JsonReader): CacheAccessToken {
        var accessToken: String? = null
        var expiresIn: Int? = null
        var refreshToken: String? = null
        var scope: String? = null
        var tokenType: String? = null
        var authTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = nullableStringAdapter.fromJson(reader)
                1 -> expiresIn = nullableIntAdapter.fromJson(reader)
                2 -> refreshToken = nullableStringAdapter.fromJson(reader)
                3 -> scope = nullableStringAdapter.fromJson(reader)
                4 -> tokenType = nullableStringAdapter.fromJson(reader)
                // A null auth_time is rejected here rather than stored; the error names both the
                // property and the JSON key.
                5 -> authTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("authTime", "auth_time", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Optional keys that never appeared stay null. authTime still null here means auth_time
        // was absent, which throws missingProperty.
        return CacheAccessToken(
            accessToken = accessToken,
            expiresIn = expiresIn,
            refreshToken = refreshToken,
            scope = scope,
            tokenType = tokenType,
            authTime = authTime ?: throw Util.missingProperty("authTime", "auth_time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CacheAccessToken?) {
        // A null token is never written as JSON null; writing one needs the adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("expires_in")
        nullableIntAdapter.toJson(writer, value_.expiresIn)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, value_.refreshToken)
        writer.name("scope")
        nullableStringAdapter.toJson(writer, value_.scope)
        writer.name("token_type")
        nullableStringAdapter.toJson(writer, value_.tokenType)
        writer.name("auth_time")
        longAdapter.toJson(writer, value_.authTime)
        writer.endObject()
    }
}
