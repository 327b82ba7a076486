/*
 * Converts OAuthAccessToken to and from the JSON object of an OAuth token response, reading and
 * writing five snake_case fields. Moshi supplies the String and Int adapters it delegates to.
 * fromJson opens the object and hands the field loop to readToken. toJson writes the same five
 * names.
 */
package com.galrelor.brandedapp.core.auth.data.remote.adapter

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class OAuthAccessTokenJsonAdapter(moshi: Moshi) : JsonAdapter<OAuthAccessToken>() {

    /**
     * Lets callers register the adapter with Moshi.Builder().add(...) without naming the factory
     * object.
     */
    companion object {
        val factory: JsonAdapter.Factory
            get() = OAuthAccessTokenAdapterFactory
    }

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)
    /**
     * Int::class.java is the primitive int, whose adapter rejects null, so nullSafe lets a null
     * expires_in be read and written.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java).nullSafe()

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OAuthAccessToken? {
        // A JSON null decodes to a null token rather than failing in beginObject.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        val res = readToken(reader)
        // endObject succeeds because readToken's loop consumes every member, including unknown
        // ones.
        reader.endObject()
        return res
    }

    @Throws(IOException::class)
    private fun readToken(jr: JsonReader): OAuthAccessToken {
        var access_token: String? = null
        var expires_in: Int? = null
        var refresh_token: String? = null
        var scope: String? = null
        var token_type: String? = null
        // Missing fields stay null, and a repeated name keeps its last value. For example,
        // {"access_token":"a","expires_in":3600,"x":1} yields access_token "a", expires_in 3600
        // and null for the other three fields.
        while (jr.hasNext()) {
            val name = jr.nextName()
            when (name) {
                "access_token" -> access_token = stringAdapter.fromJson(jr)
                "refresh_token" -> refresh_token = stringAdapter.fromJson(jr)
                "expires_in" -> expires_in = intAdapter.fromJson(jr)
                "token_type" -> token_type = stringAdapter.fromJson(jr)
                "scope" -> scope = stringAdapter.fromJson(jr)
                else -> jr.skipValue()
            }
        }
        // The arguments are passed by position in this order: access_token, expires_in,
        // refresh_token, scope, token_type.
        return OAuthAccessToken(access_token, expires_in, refresh_token, scope, token_type)
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        ot: OAuthAccessToken?
    ) {
        // A null token is written as an empty object {} rather than as JSON null. Whether a null
        // field is written depends on the writer's serializeNulls setting.
        writer.beginObject()
            ot?.let {
                writer.name("access_token")
                stringAdapter.toJson(writer, ot.access_token)
                writer.name("expires_in")
                intAdapter.toJson(writer, ot.expires_in)
                writer.name("refresh_token")
                stringAdapter.toJson(writer, ot.refresh_token)
                writer.name("scope")
                stringAdapter.toJson(writer, ot.scope)
                writer.name("token_type")
                stringAdapter.toJson(writer, ot.token_type)
            }
        writer.endObject()
    }
}
