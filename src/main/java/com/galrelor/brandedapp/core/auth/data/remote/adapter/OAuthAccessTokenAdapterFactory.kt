/*
 * Registers the token adapter with Moshi for the OAuthAccessToken class and for no other type.
 * Annotations are ignored, and for any other type it returns null so that Moshi asks its next
 * factory.
 */
package com.galrelor.brandedapp.core.auth.data.remote.adapter

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

// Supplies OAuthAccessTokenJsonAdapter for OAuthAccessToken and nothing else.
internal object OAuthAccessTokenAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        return if (type == OAuthAccessToken::class.java) OAuthAccessTokenJsonAdapter(moshi) else null
    }
}
